package com.dralelix.util;

import java.io.UnsupportedEncodingException;

public class Base64 {

	/**
	 * 默认的Base64编码的字符，建议不更改
	 */
	private static final byte MAP[] = {
			'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
			'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
			'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
			'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
			'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/' };

	/**
	 * 实现base64的解码的方法
	 */
	public static byte[] decode(byte bytes[]) {
		return decode(bytes, bytes.length);
	}

	/**
	 * 真正实现base64的解码的方法
	 */
	private static byte[] decode(byte bytes[], int appendLength) {
		byte[] result = new byte[(appendLength / 4) * 3];
		if (0 == result.length) {
			return new byte[0];
		}

		int index = appendLength - 1;
		int length = appendLength;
		int equSignal = 0;

		int accum = 0;

		// 从末尾跳过空白字符并统计'='的个数
		while (index >= 0) {
			byte curByte = bytes[index--];
			if (curByte != '\n' && curByte != '\r' && curByte != ' ' && curByte != '\t') {
				if (curByte != '=') {
					break;
				}
				equSignal++;
			}
			length--;
		}

		index = 0;

		int next = 0;
		for (int count = 0; count < length; count++) {
			int val;
			byte curByte = bytes[count];
			if (curByte == '\n' || curByte == '\r' || curByte == ' '
					|| curByte == '\t') {
				continue;
			} else if (curByte >= 'A' && curByte <= 'Z') {
				val = curByte - 65;
			} else if (curByte >= 'a' && curByte <= 'z') {
				val = curByte - 71;
			} else if (curByte >= '0' && curByte <= '9') {
				val = curByte + 4;
			} else if (curByte == '+') {
				val = 62;
			} else if (curByte == '/') {
				val = 63;
			} else {
				return null;
			}

			accum <<= 6;
			accum |= val;
			if (index % 4 == 3) {
				result[next++] = (byte) ((accum & 0xff0000) >> 16);
				result[next++] = (byte) ((accum & 0xff00) >> 8);
				result[next++] = (byte) (accum & 0xff);
			}
			index++;
		}

		if (equSignal > 0) {
			accum <<= (6 * equSignal);
			result[next++] = (byte) ((accum & 0xff0000) >> 16);
			if (equSignal == 1) {
				result[next++] = (byte) ((accum & 0xff00) >> 8);
			}
		}
		byte output[] = new byte[next];
		System.arraycopy(result, 0, output, 0, next);
		return output;
	}

	/**
	 * 默认的实现了base64的编码的方法，默认的换行
	 */
	public static String encode(byte bytes[], String charsetName)
			throws UnsupportedEncodingException {
		return encode(bytes, charsetName, true);
	}

	/**
	 * 实现了base64的编码的方法，可选择是否每76个字符换行
	 */

	public static String encode(byte bytes[], String charsetName, boolean isNewLine)
			throws UnsupportedEncodingException {
		byte result[] = new byte[4 * bytes.length / 3
				+ (4 * bytes.length / 3 / 76 + 3)];
		int index = bytes.length % 3;
		int next = 0;
		int limit = 0;
		int curResultLength = 0;
		for (limit = 0; limit < bytes.length - index; limit += 3) {
			result[curResultLength++] = MAP[(bytes[limit] & 0xff) >> 2];
			result[curResultLength++] = MAP[((bytes[limit] & 3) << 4)
					| ((bytes[limit + 1] & 0xff) >> 4)];
			result[curResultLength++] = MAP[((bytes[limit + 1] & 15) << 2)
					| ((bytes[limit + 2] & 0xff) >> 6)];
			result[curResultLength++] = MAP[bytes[limit + 2] & 0x3f];
			if ((curResultLength - next) % 76 == 0 && curResultLength != 0
					&& isNewLine) {
				result[curResultLength++] = 10;
				next++;
			}
		}

		switch (bytes.length % 3) {
		case 1:
			result[curResultLength++] = MAP[(bytes[limit] & 0xff) >> 2];
			result[curResultLength++] = MAP[(bytes[limit] & 3) << 4];
			result[curResultLength++] = 61;
			result[curResultLength++] = 61;
			break;

		case 2:
			result[curResultLength++] = MAP[(bytes[limit] & 0xff) >> 2];
			result[curResultLength++] = MAP[((bytes[limit] & 3) << 4)
					| ((bytes[limit + 1] & 0xff) >> 4)];
			result[curResultLength++] = MAP[(bytes[limit + 1] & 15) << 2];
			result[curResultLength++] = 61;
			break;
		}
		if (charsetName == null) {
			charsetName = "US-ASCII";
		}
		return new String(result, 0, curResultLength, charsetName);
	}

	/**
	 * 将正常的字符串转换化为base64的String的字符串
	 */
	public static String encode(String text) throws UnsupportedEncodingException {
		if (text != null) {
			return encode(text.getBytes(), null);
		}
		return null;
	}

	/**
	 * 将base64的字符串，转换为正常的String字符串
	 */
	public static String decode(String text) {
		byte[] bytes = text == null ? null : decode(text.getBytes());
		return bytes == null ? null : new String(bytes);
	}

}
