package com.pelriza;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

/**
 * Message handler that writes each message as a line to a {@link Writer}.
 */
public class XPRSmsgHandlerToWriter implements XPRSmsgHandlerListener {
	private final Writer writer;

	public XPRSmsgHandlerToWriter(Writer writer) {
		this.writer = writer;
	}

	/**
	 * The writer is flushed after each message; a message without text only flushes it.
	 */
	@Override
	public int XPRSmsgHandlerEvent(XPRSobject object, Object data, long thread, String msg, int msgType, int msgCode) {
		try {
			if (msg != null) {
				writer.write(msg);
				writer.write(System.lineSeparator());
			}
			writer.flush();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return 0;
	}
}
