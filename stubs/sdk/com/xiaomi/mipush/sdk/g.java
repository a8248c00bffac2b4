// Stand-in for the push SDK's shrunk command result (not served by any registry): the command, its
// arguments, the result code (0 success) and the reason, as the receiver reads them.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public class g implements Serializable {
	private static final long serialVersionUID = 1L;
	private String command;
	private List<String> arguments;
	private long resultCode;
	private String reason;

	public g(String command, List<String> arguments, long resultCode, String reason) {
		this.command = command;
		this.arguments = arguments;
		this.resultCode = resultCode;
		this.reason = reason;
	}

	/** The command name. */
	public String a() {
		return command;
	}

	/** The command's arguments (for "register", the registration id). */
	public List<String> b() {
		return arguments;
	}

	/** The result code, 0 on success. */
	public long c() {
		return resultCode;
	}

	/** Why the command failed. */
	public String d() {
		return reason;
	}

	@Override
	public String toString() {
		return "command={" + command + "}, resultCode={" + resultCode + "}, reason={" + reason
				+ "}, arguments={" + arguments + "}";
	}
}
