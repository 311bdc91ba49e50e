// Stand-in for emoji2's EmojiProcessor (only the held value is used).
package androidx.emoji2.text;

public class EmojiProcessor {
    public Object mMetadataRepo;
}
