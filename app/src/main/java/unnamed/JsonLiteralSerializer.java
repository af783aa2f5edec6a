package unnamed;

public final class JsonLiteralSerializer implements xo0 {
    public static final JsonLiteralSerializer a = new JsonLiteralSerializer();
    public static final b91 b;

    static {
        b = vn1.c("kotlinx.serialization.json.JsonLiteral", a91.u);
    }

    @Override
    public Object a(final bw decoder) {
        // Only un0 elements are accepted. Anything else throws, and the message names the
        // element's class. The element text is appended only when jsonDecoder.j().a.i is true.
        final gn0 jsonDecoder = ix1.e(decoder);
        final kn0 element = jsonDecoder.l();
        if (element instanceof un0) {
            return (un0)element;
        }
        final StringBuilder sb = new StringBuilder("Unexpected JSON element, expected JsonLiteral, had ");
        String pretty = null;
        sb.append(oc1.a(element.getClass()));
        if (jsonDecoder.j().a.i) {
            pretty = vn1.D(-1, element.toString()).toString();
        }
        throw new in0(vn1.o(-1, sb.toString(), null, null, pretty));
    }

    @Override
    public si1 d() {
        return b;
    }

    @Override
    public void e(final xq1 encoder, final Object o) {
        final un0 value = (un0)o;
        value.getClass();
        String content = value.d;
        ix1.f(encoder);
        // quoted literals are always written as strings
        if (value.c) {
            encoder.t(content);
            return;
        }
        // Unquoted content is tried in this order: nr1.y, then tt1.o, then mr1.v, then true or
        // false, then falling back to a string. Order matters: "1" is written through n() as a
        // long before the mr1.v path, while "1.5" falls past the long path and, if mr1.v parses
        // it, is written as a double.
        final Number long1 = nr1.y(content);
        if (long1 != null) {
            encoder.n(long1.longValue());
            return;
        }
        final cy1 unsigned = tt1.o(content);
        if (unsigned != null) {
            long c = unsigned.c;
            encoder.j(gy1.b).n(c);
            return;
        }
        final Number double1 = mr1.v(content);
        if (double1 != null) {
            encoder.f(double1.doubleValue());
            return;
        }
        Boolean booleanObject;
        if (content.equals("true")) {
            booleanObject = true;
        } else if (content.equals("false")) {
            booleanObject = false;
        } else {
            booleanObject = null;
        }
        if (booleanObject != null) {
            encoder.b(booleanObject);
            return;
        }
        encoder.t(content);
    }
}
