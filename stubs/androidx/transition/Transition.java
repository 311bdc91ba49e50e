// Stand-in for androidx.transition's Transition (library internal).
package androidx.transition;

public class Transition {
    public boolean canceled;

    public void cancel() {
        canceled = true;
    }
}
