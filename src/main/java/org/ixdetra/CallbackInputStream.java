/*
 * Wraps an InputStream so that the underlying stream is closed and a StreamReleaseListener is told
 * exactly once. This happens either at the first read that returns -1 or on close(), whichever
 * comes first. The open flag records whether the underlying stream is still held, and closed
 * records an explicit close() by the caller. After release at end of stream, reads keep returning
 * -1 and available() returns 0. After close(), reads throw IOException.
 */
package org.ixdetra;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class CallbackInputStream extends FilterInputStream {
    private boolean open = true;
    private boolean closed = false;
    private StreamReleaseListener callback = null;

    public CallbackInputStream(InputStream stream, StreamReleaseListener callback) {
        super(stream);
        this.callback = callback;
    }

    private void checkEndOfStream(int result) throws IOException {
        if(result == -1) {
            this.releaseStream();
        }

    }

    private boolean ensureOpen() throws IOException {
        // Throws only after an explicit close. A stream released only by reaching the end returns
        // false here, so callers see -1 or 0 instead of an error.
        if(!this.open && this.closed) {
            throw new IOException("Attempted read on closed stream.");
        } else {
            return this.open;
        }
    }

    private void releaseStream() throws IOException {
        // This guard keeps release idempotent, so the listener fires at most once, whether end of
        // stream or close() comes first.
        if(this.open) {
            super.close();
            // The flag is cleared only after super.close() returns, so if that throws, the stream
            // counts as still open and the listener is not notified.
            this.open = false;
            if(this.callback != null) {
                this.callback.onStreamReleased();
            }
        }

    }

    @Override
    public int available() throws IOException {
        return this.ensureOpen()?super.available():0;
    }

    @Override
    public void close() throws IOException {
        // A second close() is a no-op, and closing after end-of-stream release only sets the
        // closed flag.
        if(!this.closed) {
            this.closed = true;
            this.releaseStream();
        }

    }

    @Override
    public int read() throws IOException {
        int result = -1;
        if(this.ensureOpen()) {
            result = super.read();
            this.checkEndOfStream(result);
        }

        return result;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        int result = -1;
        if(this.ensureOpen()) {
            result = super.read(buffer);
            this.checkEndOfStream(result);
        }

        return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int result = -1;
        if(this.ensureOpen()) {
            result = super.read(buffer, offset, length);
            this.checkEndOfStream(result);
        }

        return result;
    }
}
