// Stand-in for the upload SDK's in-memory request body: the bytes of one upload.
package com.zallario.body;

public class ByteRequestBody {
	private final byte[] bytes;

	public ByteRequestBody(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] bytes() {
		return bytes;
	}
}
