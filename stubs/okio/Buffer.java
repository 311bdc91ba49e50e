// Stand-in for okio's Buffer (library used by Lottie's JSON reader): bytes in memory, read from the front.
package okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stores bytes in one array from head to tail instead of okio's segments; reads only advance head,
 * and the space before head is reclaimed only when the array grows or is cleared.
 */
public final class Buffer implements BufferedSource, BufferedSink {
    private byte[] data = new byte[64];
    private int head;
    private int tail;

    public long size() {
        return tail - head;
    }

    public void clear() {
        head = 0;
        tail = 0;
    }

    public byte getByte(long pos) {
        if (pos < 0 || pos >= size()) {
            throw new ArrayIndexOutOfBoundsException((int) pos);
        }
        return data[head + (int) pos];
    }

    @Override
    public byte readByte() {
        if (head == tail) {
            throw new IllegalStateException("size == 0");
        }
        return data[head++];
    }

    public void skip(long byteCount) throws EOFException {
        if (byteCount > size()) {
            throw new EOFException();
        }
        head += (int) byteCount;
    }

    public ByteString readByteString() {
        ByteString bytes = new ByteString(Arrays.copyOfRange(data, head, tail));
        clear();
        return bytes;
    }

    public String readUtf8() {
        return readUtf8(size());
    }

    public String readUtf8(long byteCount) {
        if (byteCount > size()) {
            throw new IllegalArgumentException("byteCount > size");
        }
        String s = new String(data, head, (int) byteCount, StandardCharsets.UTF_8);
        head += (int) byteCount;
        return s;
    }

    public Buffer write(byte[] source, int offset, int byteCount) {
        if (tail + byteCount > data.length) {
            byte[] grown = new byte[Math.max(data.length * 2, tail - head + byteCount)];
            System.arraycopy(data, head, grown, 0, tail - head);
            tail -= head;
            head = 0;
            data = grown;
        }
        System.arraycopy(source, offset, data, tail, byteCount);
        tail += byteCount;
        return this;
    }

    @Override
    public Buffer writeByte(int b) {
        return write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public Buffer writeUtf8(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        return write(bytes, 0, bytes.length);
    }

    @Override
    public Buffer writeUtf8(String string, int beginIndex, int endIndex) {
        return writeUtf8(string.substring(beginIndex, endIndex));
    }

    @Override
    public Buffer buffer() {
        return this;
    }

    @Override
    public boolean request(long byteCount) {
        return size() >= byteCount;
    }

    private boolean rangeEquals(int pos, ByteString bytes) {
        if (pos + bytes.size() > tail) {
            return false;
        }
        for (int i = 0; i < bytes.size(); i++) {
            if (data[pos + i] != bytes.data[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public long indexOf(ByteString bytes) {
        for (int i = head; i < tail; i++) {
            if (rangeEquals(i, bytes)) {
                return i - head;
            }
        }
        return -1;
    }

    @Override
    public long indexOfElement(ByteString targetBytes) {
        for (int i = head; i < tail; i++) {
            for (byte b : targetBytes.data) {
                if (data[i] == b) {
                    return i - head;
                }
            }
        }
        return -1;
    }

    @Override
    public int select(Options options) {
        for (int i = 0; i < options.byteStrings.length; i++) {
            if (rangeEquals(head, options.byteStrings[i])) {
                head += options.byteStrings[i].size();
                return i;
            }
        }
        return -1;
    }

    @Override
    public Buffer peek() {
        return new Buffer().write(data, head, tail - head);
    }

    @Override
    public InputStream inputStream() {
        // The stream's available() gives 0 here, while okio's reports the buffered size.
        return new InputStream() {
            @Override
            public int read() {
                return head < tail ? data[head++] & 0xff : -1;
            }
        };
    }

    @Override
    public void close() {
        clear();
    }
}
