/*
 * Runs the system ping command and parses its text output to test reachability, measure round-trip
 * time and trace the route hop by hop. mtr drives the trace: for each TTL it calls pingTTL to
 * learn which address answered at that hop, then calls the single-shot ping on that address to get
 * its average RTT, and it collects the results in an MTRResult until the destination itself
 * replies. Each probe starts a child process and reads its standard output line by line, then goes
 * through close to release the reader and destroy the process. The parsers expect summary lines
 * that begin with "rtt" and hop errors that begin with "From".
 */
package com.galtario.cloudphone.phone.ping;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class Ping {

    /**
     * extractIP finds the first dotted IPv4 address anywhere in a line. isIP checks that a whole
     * string is a dotted IPv4 literal with octets 0 to 255, so mtr can skip DNS resolution for
     * literals.
     */
    private static Pattern extractIP = Pattern.compile("(\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3})");
    private static Pattern isIP = Pattern.compile("^((25[0-5]|(2[0-4]|1\\d|[1-9]|)\\d)\\.?\\b){4}$");

    /**
     * @param ipAddress       ipAddress
     * @return PingResult
     * @Description: android ping连接ip
     */
    public static PingResult ping(String ipAddress) {
        // dest is filled before the command runs, so Received() depends only on whether the parser
        // found an rtt line.
        PingResult rt = new PingResult();
        rt.dest = ipAddress;

        Process process = null;
        BufferedReader br = null;
        try {
            // -c 1 sends one packet and -w 1 limits the run to one second. When no reply arrives,
            // or exec fails, rttMs stays empty and stats stays "0".
            String cmd = "ping -c 1 -w 1 " + ipAddress;
            process = Runtime.getRuntime().exec(cmd);

            br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;
            while ((line = br.readLine()) != null) {
                // Only the summary line starting with "rtt" carries timings. For "rtt
                // min/avg/max/mdev = 1.2/3.4/5.6/0.7 ms", parts[1] is " 1.2/3.4/5.6/0.7 ms" and
                // rttFields[1] is the average, "3.4".
                if (line.startsWith("rtt")) {
                    String[] parts = line.split("=");
                    if (parts.length == 2) {
                        String[] rttFields = parts[1].split("/");
                        rt.rttMs = rttFields[1];
                        rt.stats = "1";
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            close(br, process);
        }

        return rt;
    }

    /**
     * Counts the output lines that getCheckResult accepts as replies. A lost packet, any extra
     * matching line or an exception all make the result false.
     */
    public static boolean ping(String ipAddress, int pingTimes, int timeOut) {
        BufferedReader bufferedReader = null;
        Process process = null;
        Runtime runtime = Runtime.getRuntime();
        String cmd = "ping " + ipAddress + " -c " + pingTimes + " -w " + timeOut; // 命令
        //  -c 是发包的次数，-w 是超时的秒数
        try {
            Timber.d(cmd);
            process = runtime.exec(cmd);
            if (process == null) {
                return false;
            }
            bufferedReader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            String str = null;
            int result = 0;
            while ((str = bufferedReader.readLine()) != null) {
                Timber.d(str);
                result = result + getCheckResult(str);
            }
            return result == pingTimes; // 当预计的ping成功次数等于结果ping成功的次数，则认为是ping通的。
        } catch (Exception e) {
            Timber.e(e);
            return false;
        } finally {
            close(bufferedReader, process);
        }
    }

    /**
     * Closes the reader of a ping's output, logging a failure, and ends the ping process.
     */
    private static void close(BufferedReader reader, Process process) {
        if (reader != null) {
            try {
                reader.close();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        if (process != null) {
            process.destroy();
        }
    }

    /**
     * With -t limiting the outgoing TTL, a router at that hop answers with a "From ... Time to
     * live exceeded" line, and the first IPv4 address in that line becomes IP. An "rtt" summary
     * means the target itself replied, so IP becomes the target and arrived becomes true. If
     * neither line appears, IP stays empty. Although the method declares Exception, errors are
     * caught and logged, and it returns whatever it has filled in.
     */
    public static TTLResult pingTTL(String ipAddress, int ttl) throws Exception {
        TTLResult ttlResult = new TTLResult();

        Process process = null;
        BufferedReader br = null;
        try {
            String cmd = "ping -c 1 -w 1 -t " + ttl + " " + ipAddress;
            process = Runtime.getRuntime().exec(cmd);

            br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;
            while ((line = br.readLine()) != null) {
                if (line.startsWith("rtt")) {
                    ttlResult.IP = ipAddress;
                    ttlResult.arrived = true;
                    break;
                } else if (line.startsWith("From")) {
                    if (line.contains("Time to live exceeded"))  {
                        Matcher matcher = extractIP.matcher(line);
                        if (matcher.find()) {
                            ttlResult.IP = matcher.group();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            close(br, process);
        }

        return ttlResult;
    }

    /**
     * @param line 结果
     * @return 1 if the line matches the reply pattern, otherwise 0
     */
    private static int getCheckResult(String line) {
        // Case-insensitive, so "TTL=" and "ttl=" both match; either a digits-plus-"ms" token
        // followed by whitespace and then the TTL field, or a TTL field followed by "time=... ms".
        String pattern = "(\\d+ms)(\\s+)(TTL=\\d+)|(TTL=\\d+)(\\s+)(time=\\d+(\\.\\d+)?\\s*ms)";

        // Create a Pattern object
        Pattern r = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);

        // Now create matcher object.
        Matcher m = r.matcher(line);

        if(m.find()) {
            return 1;
        }
        return 0;
    }

    /**
     * Input that is not an IPv4 literal is resolved through InetAddress. If resolution fails, the
     * catch returns an empty MTRResult whose Dest is "".
     */
    public static MTRResult mtr(String ipAddress) {
        try {
            if (!isIP.matcher(ipAddress).matches()) {
                InetAddress address = InetAddress.getByName(ipAddress);
                ipAddress = address.getHostAddress();
            }

            MTRResult mtr = new MTRResult(ipAddress);

            ArrayList<PingResult> trace = new ArrayList<>();

            // Probes TTLs 1 through 32. If the destination never answers, Count ends at 32. If the
            // reply arrives at TTL 7, arrived breaks the loop with Count 7.
            for (int i = 1; i < 33; i++) {
                TTLResult ttlResult = pingTTL(ipAddress, i);

                mtr.Count = i;

                // skip hops that did not report an address
                if (ttlResult.IP.length() == 0) {
                    continue;
                }

                // idx is 1-based and can have gaps. For example, if hop 3 gave no address, the
                // Trace holds entries with idx "1", "2" and "4".
                PingResult rt = ping(ttlResult.IP);
                rt.idx = "" + i;
                trace.add(rt);

                // Only hops that also answered the follow-up ping count. FirstPoint keeps the
                // earliest of them and LastPoint the latest.
                if (rt.Received()) {
                    // first hop
                    if (!mtr.FirstPoint.Received()) {
                        mtr.FirstPoint = rt;
                    }
                    // mid & last hop
                    mtr.LastPoint = rt;
                }

                if (ttlResult.arrived) {
                    mtr.Arrived = true;
                    // reached the destination
                    break;
                }
            }

            // Trace holds only hops that reported an address, including hops whose follow-up ping
            // got no reply.
            mtr.Trace = trace;

            return mtr;
        } catch (Exception e) {
            Timber.e("mtr failed. e: %s", e.getMessage());
        }
        return new MTRResult("");
    }
}
