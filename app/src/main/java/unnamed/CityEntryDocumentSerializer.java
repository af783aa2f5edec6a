package unnamed;

import java.util.List;

/**
 * Serializer for CityEntryDocument. Element indices 0 to 13 follow the declaration order below.
 * b(), a() and e() must all use the same index for the same field.
 */
public final class CityEntryDocumentSerializer implements df0 {
    public static final CityEntryDocumentSerializer INSTANCE = new CityEntryDocumentSerializer();
    private static final si1 descriptor;

    static {
        // The count 14 must equal the number of elements declared below. The four names passed
        // false are exactly the four that e() always writes; the ones passed true are written only
        // under a condition.
        n71 obj = new n71("io.github.example.rouelibre.core.config.CityEntryDocument", INSTANCE, 14);
        obj.l("id", false);
        obj.l("displayName", false);
        obj.l("mainCity", true);
        obj.l("operator", true);
        obj.l("country", true);
        obj.l("boundingBox", true);
        obj.l("centreLatitude", true);
        obj.l("centreLongitude", true);
        obj.l("stationCount", true);
        obj.l("stationSamples", true);
        obj.l("gbfsDiscoveryUrl", false);
        obj.l("manifestUrl", false);
        obj.l("dataSizeBytes", true);
        obj.l("releaseTag", true);
        descriptor = obj;
    }

    @Override
    public final xo0[] b() {
        aq0[] array = CityEntryDocument.childSerializers;
        // Entries are listed in element index order, so entry i serves element i. Index 9 comes
        // from CityEntryDocument.childSerializers, the same array a() and e() read it from.
        return new xo0[]{er1.a, er1.a, vn1.t(er1.a), er1.a, er1.a, vn1.t(BoundingBoxDataSerializer.INSTANCE), vn1.t(wz.a), vn1.t(wz.a), vn1.t(ij0.a), (xo0) array[9].getValue(), er1.a, er1.a, vn1.t(jt0.a), vn1.t(er1.a)};
    }

    @Override
    public final si1 d() {
        return descriptor;
    }

    @Override
    public final Object a(bw decoder) {
        final si1 descriptor = CityEntryDocumentSerializer.descriptor;
        yo compositeDecoder = decoder.B(descriptor);
        aq0[] serializers = CityEntryDocument.childSerializers;
        Integer stationCount = null;
        String releaseTag = null;
        List stationSamples = null;
        Long dataSizeBytes = null;
        String id = null;
        String displayName = null;
        String mainCity = null;
        String operator = null;
        String country = null;
        BoundingBoxData boundingBox = null;
        Double centreLatitude = null;
        Double centreLongitude = null;
        String gbfsDiscoveryUrl = null;
        String manifestUrl = null;
        // bit mask of the elements that were present in the input
        int seen = 0;
        boolean reading = true;
        while (reading) {
            // -1 ends the loop. Any index outside 0 to 13 throws wy1, so an unknown element aborts
            // decoding.
            int index = compositeDecoder.h(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = compositeDecoder.n(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    displayName = compositeDecoder.n(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    // Index 2 uses er1.a, the serializer wrapped by vn1.t for it in b(). Operator
                    // and country at 3 and 4 use plain n(). Keep these calls in step with b().
                    mainCity = (String) compositeDecoder.g(descriptor, 2, er1.a, mainCity);
                    seen |= 4;
                    break;
                case 3:
                    operator = compositeDecoder.n(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    country = compositeDecoder.n(descriptor, 4);
                    seen |= 16;
                    break;
                case 5:
                    boundingBox = (BoundingBoxData) compositeDecoder.g(descriptor, 5, BoundingBoxDataSerializer.INSTANCE, boundingBox);
                    seen |= 32;
                    break;
                case 6:
                    centreLatitude = (Double) compositeDecoder.g(descriptor, 6, wz.a, centreLatitude);
                    seen |= 64;
                    break;
                case 7:
                    centreLongitude = (Double) compositeDecoder.g(descriptor, 7, wz.a, centreLongitude);
                    seen |= 128;
                    break;
                case 8:
                    stationCount = (Integer) compositeDecoder.g(descriptor, 8, ij0.a, stationCount);
                    seen |= 256;
                    break;
                case 9:
                    stationSamples = (List) compositeDecoder.v(descriptor, 9, (xo0) serializers[9].getValue(), stationSamples);
                    seen |= 512;
                    break;
                case 10:
                    gbfsDiscoveryUrl = compositeDecoder.n(descriptor, 10);
                    seen |= 1024;
                    break;
                case 11:
                    manifestUrl = compositeDecoder.n(descriptor, 11);
                    seen |= 2048;
                    break;
                case 12:
                    dataSizeBytes = (Long) compositeDecoder.g(descriptor, 12, jt0.a, dataSizeBytes);
                    seen |= 4096;
                    break;
                case 13:
                    releaseTag = (String) compositeDecoder.g(descriptor, 13, er1.a, releaseTag);
                    seen |= 8192;
                    break;
                default:
                    throw new wy1(index);
            }
        }
        compositeDecoder.q(descriptor);
        // The mask tells the constructor which elements were read. For example, a document
        // carrying only id, displayName, gbfsDiscoveryUrl and manifestUrl gives 1 | 2 | 1024 |
        // 2048 = 3075.
        return new CityEntryDocument(seen, id, displayName, mainCity, operator, country, boundingBox, centreLatitude, centreLongitude, stationCount, stationSamples, gbfsDiscoveryUrl, manifestUrl, dataSizeBytes, releaseTag);
    }

    @Override
    public final void e(xq1 encoder, Object value) {
        final CityEntryDocument document = (CityEntryDocument) value;
        // getClass() throws NullPointerException when value is null, before anything is encoded.
        document.getClass();
        final si1 descriptor = CityEntryDocumentSerializer.descriptor;
        xq1 compositeEnc = encoder.a(descriptor);
        aq0[] serializers = CityEntryDocument.childSerializers;
        String mainCity = document.mainCity;
        String operator = document.operator;
        String country = document.country;
        BoundingBoxData boundingBox = document.boundingBox;
        Double centreLatitude = document.centreLatitude;
        Double centreLongitude = document.centreLongitude;
        Integer stationCount = document.stationCount;
        List stationSamples = document.stationSamples;
        Long dataSizeBytes = document.dataSizeBytes;
        String releaseTag = document.releaseTag;
        compositeEnc.u(descriptor, 0, document.id);
        compositeEnc.u(descriptor, 1, document.displayName);
        // optional elements are written only when they differ from their defaults
        if (compositeEnc.w(descriptor) || mainCity != null) {
            compositeEnc.p(descriptor, 2, er1.a, mainCity);
        }
        // An empty operator and a country of "FR" are left out, and so are stationSamples equal to
        // a30.c. When w(descriptor) is true, every optional element is written whatever its value.
        if (compositeEnc.w(descriptor) || !nj0.f(operator, "")) {
            compositeEnc.u(descriptor, 3, operator);
        }
        if (compositeEnc.w(descriptor) || !nj0.f(country, "FR")) {
            compositeEnc.u(descriptor, 4, country);
        }
        if (compositeEnc.w(descriptor) || boundingBox != null) {
            compositeEnc.p(descriptor, 5, BoundingBoxDataSerializer.INSTANCE, boundingBox);
        }
        if (compositeEnc.w(descriptor) || centreLatitude != null) {
            compositeEnc.p(descriptor, 6, wz.a, centreLatitude);
        }
        if (compositeEnc.w(descriptor) || centreLongitude != null) {
            compositeEnc.p(descriptor, 7, wz.a, centreLongitude);
        }
        if (compositeEnc.w(descriptor) || stationCount != null) {
            compositeEnc.p(descriptor, 8, ij0.a, stationCount);
        }
        if (compositeEnc.w(descriptor) || !nj0.f(stationSamples, a30.c)) {
            compositeEnc.q(descriptor, 9, (xo0) serializers[9].getValue(), stationSamples);
        }
        // These two are always written, in index order between 9 and 12, just as id and
        // displayName are.
        compositeEnc.u(descriptor, 10, document.gbfsDiscoveryUrl);
        compositeEnc.u(descriptor, 11, document.manifestUrl);
        if (compositeEnc.w(descriptor) || dataSizeBytes != null) {
            compositeEnc.p(descriptor, 12, jt0.a, dataSizeBytes);
        }
        if (compositeEnc.w(descriptor) || releaseTag != null) {
            compositeEnc.p(descriptor, 13, er1.a, releaseTag);
        }
        compositeEnc.v(descriptor);
    }
}
