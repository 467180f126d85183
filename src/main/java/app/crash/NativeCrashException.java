/*
 * Unchecked exception whose fixed message marks a crash read from a minidump file.
 */
package app.crash;

public class NativeCrashException extends RuntimeException {
	public NativeCrashException() {
		super("Native exception read from a minidump file");
	}
}
