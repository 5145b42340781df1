// Stand-in for the offer-wall SDK's Utils (io.privonor, not served).
package io.privonor.sdk.internal;

import java.util.Date;

final class Utils {

    static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    static Date parseDate(String text) {
        return DateParser.parseDate(text);
    }
}
