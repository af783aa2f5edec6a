package unnamed;

import java.util.List;

/** ALPN names of HTTP protocols (the same list Protocols builds). */
public final class ProtocolNames {
    private ProtocolNames() {
    }

    public static List<String> alpnNames(List protocols) {
        return Protocols.alpnProtocolNames(protocols);
    }
}
