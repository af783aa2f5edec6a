package unnamed;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Protocol;

/**
 * ALPN names of HTTP protocols. HTTP/1.0 is never offered over ALPN, so it is left out.
 */
public final class Protocols {
    private Protocols() {
    }

    public static List<String> alpnProtocolNames(List protocols) {
        ArrayList<String> names = new ArrayList<>();
        for (Object protocol : protocols) {
            if (protocol == Protocol.HTTP_1_0 || "http/1.0".equals(String.valueOf(protocol))) {
                continue;
            }
            names.add(protocol.toString());
        }
        return names;
    }
}
