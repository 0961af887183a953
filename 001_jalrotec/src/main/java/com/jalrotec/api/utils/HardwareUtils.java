/*
 * Returns an identifier for a local disk, chosen by operating system name: the C: volume serial
 * through a JNA call into kernel32 on Windows, the first non-empty lsblk serial on Linux, or the
 * first partition or volume UUID that diskutil reports on macOS. The Linux and macOS paths share
 * one shape: list the devices, then query each in order until one yields a value. Every path
 * returns null when nothing is found, and a command that fails to start is printed and treated as
 * no result.
 */
package com.jalrotec.api.utils;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.ptr.IntByReference;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class HardwareUtils {

    public interface Kernel32 extends Library {
        /**
         * Loaded on first access of INSTANCE, which in this class happens only on the Windows
         * branch.
         */
        Kernel32 INSTANCE = (Kernel32) Native.loadLibrary("kernel32", Kernel32.class);
        boolean GetVolumeInformationA(
                String rootPathName,
                byte[] volumeNameBuffer,
                int volumeNameSize,
                IntByReference volumeSerialNumber,
                IntByReference maximumComponentLength,
                IntByReference fileSystemFlags,
                byte[] fileSystemNameBuffer,
                int nFileSystemNameSize
        );
    }

    public static String getDiskSerialNumber() {
        String os = System.getProperty("os.name").toLowerCase();
        if (os.contains("win")) {
            return getWindowsSerialNumber("C");
        } else if (os.contains("linux")) {
            return getFirstLinuxSerialNumber();
        } else if (os.contains("mac")) {
            return getFirstMacSerialNumber();
        }
        // Any other system gets null, the same answer as a failed lookup.
        return null;
    }

    // Windows
    private static String getWindowsSerialNumber(String driveLetter) {
        // The call needs these buffers and out-parameters, but only the serial number is read
        // afterwards.
        byte[] volumeNameBuffer = new byte[256];
        byte[] fileSystemNameBuffer = new byte[256];
        IntByReference serialNumber = new IntByReference();
        IntByReference maxComponentLength = new IntByReference();
        IntByReference fileSystemFlags = new IntByReference();

        boolean result = Kernel32.INSTANCE.GetVolumeInformationA(
                driveLetter + ":\\",
                volumeNameBuffer, volumeNameBuffer.length,
                serialNumber,
                maxComponentLength,
                fileSystemFlags,
                fileSystemNameBuffer, fileSystemNameBuffer.length
        );
        if (result) {
            // The serial is a 32-bit int printed as unsigned hex without leading zeros: -1 gives
            // "FFFFFFFF", and 0x0A1B2C3D gives "A1B2C3D".
            return Integer.toHexString(serialNumber.getValue()).toUpperCase();
        }
        return null;
    }

    // Linux
    public static List<String> getLinuxDevices() {
        List<String> devices = new ArrayList<String>();
        // -d lists whole disks only and -n drops the header line, so each output line is one
        // device name. The reader, and with it the process's output, is closed when done.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new ProcessBuilder("lsblk", "-dn", "-o", "NAME").start().getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                devices.add(line.trim());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return devices;
    }

    public static String getLinuxSerialNumber(String device) {
        // -n drops the header and -o SERIAL keeps one column; only the first output line is read.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new ProcessBuilder("lsblk", "-no", "SERIAL", "/dev/" + device).start().getInputStream()))) {
            String serial = reader.readLine();
            // A blank or absent serial returns null so that the caller moves on to the next
            // device.
            if (serial != null && !serial.trim().isEmpty()) {
                return serial.trim();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getFirstLinuxSerialNumber() {
        for (String dev : getLinuxDevices()) {
            String serial = getLinuxSerialNumber(dev);
            if (serial != null && !serial.isEmpty()) {
                return serial;
            }
        }
        return null;
    }

    // macOS
    public static List<String> getMacDevices() {
        List<String> devices = new ArrayList<String>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new ProcessBuilder("diskutil", "list").start().getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // A line such as "/dev/disk0 (internal):" is split on whitespace to "/dev/disk0"
                // and stored as "disk0".
                if (line.startsWith("/dev/disk")) {
                    String dev = line.split("\\s")[0];
                    devices.add(dev.replace("/dev/", ""));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return devices;
    }

    public static String getMacSerialNumber(String disk) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new ProcessBuilder("diskutil", "info", disk).start().getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Whichever of the two labels appears first in the output wins; a split limit of 2
                // keeps any colons inside the value.
                if (line.trim().startsWith("Disk / Partition UUID:")) {
                    return line.split(":", 2)[1].trim();
                }
                if (line.trim().startsWith("Volume UUID:")) {
                    return line.split(":", 2)[1].trim();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Devices are tried in the order diskutil listed them.
     */
    public static String getFirstMacSerialNumber() {
        for (String disk : getMacDevices()) {
            String serial = getMacSerialNumber(disk);
            if (serial != null && !serial.isEmpty()) {
                return serial;
            }
        }
        return null;
    }
}
