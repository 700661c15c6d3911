/*
 * Reads a whole input stream into a UTF-8 string.
 */
package com.ta2.security.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtil {
	/**
	 * 读出整个流，按UTF-8转成文本，读完后关闭流
	 */
	public static String readFile(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Copies at most 4096 bytes per read until the end of the stream; the finally block
			// closes the stream even when a read throws.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString("utf-8");
		} finally {
			in.close();
		}
	}
}
