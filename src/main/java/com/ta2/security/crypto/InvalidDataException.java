/*
 * Checked exception that carries the underlying decoding or cipher failure as its cause.
 */
package com.ta2.security.crypto;

/**
 * 数据无法解密（Base64或填充错误）
 */
public class InvalidDataException extends Exception {
	public InvalidDataException(Throwable cause) {
		super(cause);
	}
}
