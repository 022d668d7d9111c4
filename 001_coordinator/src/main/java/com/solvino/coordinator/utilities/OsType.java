/*
 * Classifies the running platform once, in the static initializer, from the lower-cased os.name
 * and os.arch system properties, and exposes the results through static boolean queries. Windows
 * 95, Windows NT, NetWare and Unix are tested in that order and at most one of them is set; the
 * solaris, linux, x86 and SPARC flags are derived afterwards, independently of that chain.
 */
package com.solvino.coordinator.utilities;

/**
 * Useful utility to determine operational system (or at least
 * some category where it is):
 *
 *  +--Windows
 *  |   +--Windows 95
 *  |   +--Windows NT
 *  +--NetWare
 *  +--Unix
 *  |  +--Linux
 *  |  +--Solaris
 *  |  |  +--SUN SPARC
 *  |  |  +--SUN Intel
 *  +--Mac OS
 */
public class OsType {

	private static boolean windows95 = false;
	private static boolean windowsNT = false;
	private static boolean unix = false;

	private static boolean solaris = false;
	private static boolean linux = false;

	private static boolean netware = false;

	private static boolean mac = false;


	// not that much accurate
	private static boolean SPARC = false;
	private static boolean x86 = false;
	private static boolean powerPC = false;
	private static boolean PA_RISC = false;
	private static boolean RS600 = false;

	static {
		String osName = System.getProperty("os.name").toLowerCase();
		if (osName.indexOf("win") != -1 && osName.indexOf("95") != -1)
			windows95 = true;
		else if (osName.indexOf("win") != -1 && osName.indexOf("nt") != -1)
			windowsNT = true;
		else if (osName.indexOf("netware") != -1)
			netware = true;
		else {
			// Plain substring tests: "aix" matches "ix" and "hp-ux" matches "ux"; the loop stops
			// at the first hit, and unix is true only when it stopped before the end.
			String[] unixNames = new String[] { "ix", "linux", "solaris", "sun", "ux", "sco", "bsd", "att" };
			int i = 0;
			for (; i < unixNames.length; i++)
				if (osName.indexOf(unixNames[i]) != -1) break;
			unix = i < unixNames.length;
		}
		// Checked outside the if-else chain above, so any name containing "solaris" sets solaris
		// regardless of which family flag was chosen.
		if (osName.indexOf("solaris") != -1) solaris = true;
		else if (osName.indexOf("linux") != -1) linux = true;
		String osArch = System.getProperty("os.arch").toLowerCase();
		if (osArch.indexOf("x86") != -1) x86 = true;
		else if (osArch.indexOf("sparc") != -1) SPARC = true;
	}


	public static boolean isLinux() {
		return linux;
	}


	public static boolean isMacOs() {
		return mac;
	}


	public static boolean isNetWare() {
		return netware;
	}


	public static boolean isSolaris() {
		return solaris;
	}


	public static boolean isSolarisSPARC() {
		return solaris && SPARC;
	}


	public static boolean isSolarisX86() {
		return  solaris && x86;
	}


	public static boolean isUnix() {
		return unix;
	}


	public static boolean isWindows() {
		return windows95 || windowsNT;
	}


	public static boolean isWindows95() {
		return windows95;
	}


	public static boolean isWindowsNT() {
		return windowsNT;
	}
}
