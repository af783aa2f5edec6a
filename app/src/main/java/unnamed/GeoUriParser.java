/*
 * Turns shared-location text into a GeoUri, which is either a CoordinatesUri with a GeoPoint and
 * an optional label or a SearchQuery with free text. parseGeoUri chooses a route by scheme. geo
 * and google.navigation use the q query parameter, and geo also accepts path coordinates. http and
 * https links are searched for @lat,lng, then #map=zoom/lat/lng, then q. parseGeoQuery
 * percent-decodes and splits off a parenthesised label, and parseLatLng validates each coordinate
 * pair. Unsupported or unparseable input gives null.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class GeoUriParser {
    public static final RegexPattern COORDINATE_PATTERN = new RegexPattern("(-?\\d{1,3}\\.\\d{3,})\\s*,\\s*(-?\\d{1,3}\\.\\d{3,})");

    public static final RegexPattern GEO_AT_PATTERN = new RegexPattern("@(-?\\d{1,3}\\.\\d+),(-?\\d{1,3}\\.\\d+)");
    /**
     * Matches a fragment like "#map=15/48.85/2.35"; the zoom is skipped, and groups 1 and 2
     * capture the latitude and longitude.
     */
    public static final RegexPattern MAP_HASH_PATTERN = new RegexPattern("#map=[\\d.]+/(-?\\d{1,3}\\.\\d+)/(-?\\d{1,3}\\.\\d+)");
    public static final RegexPattern EMPTY_PATTERN = new RegexPattern();

    /**
     * Flushes the pending percent-encoded bytes as one UTF-8 string, so multi-byte characters
     * decode whole: the bytes C3 A9 from "%C3%A9" become "é", not two separate characters.
     * Clearing the list lets the next run start empty.
     */
    public static final void appendPercentBytes(ArrayList arrayList, StringBuilder sb) {
        if (arrayList.isEmpty()) {
            return;
        }
        byte[] bArr = new byte[arrayList.size()];
        int i = 0;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            bArr[i] = ((Number) it.next()).byteValue();
            i++;
        }
        Charset charset = TextCharsets.UTF_8;
        sb.append(new String(bArr, charset));
        arrayList.clear();
    }

    /**
     * Drops the text up to and including the first '?', so both a whole URI and a bare query work.
     * Names are lowercased with Locale.ROOT, values stay encoded, and parameters with an empty
     * name or value are skipped. For example, "0,0?Q=cafe&z=" gives {q=cafe}.
     */
    public static final Map parseQuery(String str) {
        if (StringHelpers.containsChar(str, '?')) {
            str = StringHelpers.substringAfterChar(str, '?', str);
        }
        if (str.length() == 0) {
            return EmptyMaps.INSTANCE;
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = StringHelpers.split(str, new char[]{'&'}).iterator();
        while (it.hasNext()) {
            String parameter = (String) it.next();
            String strSubstringBeforeChar = StringHelpers.substringBeforeChar(parameter, '=', "");
            String strSubstringAfterChar = StringHelpers.substringAfterChar(parameter, '=', "");
            NamedIntPair namedIntPair = (strSubstringBeforeChar.length() == 0 || strSubstringAfterChar.length() == 0) ? null : new NamedIntPair(strSubstringBeforeChar.toLowerCase(Locale.ROOT), strSubstringAfterChar);
            if (namedIntPair != null) {
                arrayList.add(namedIntPair);
            }
        }
        return MapHelpers.toMap(arrayList);
    }

    public static final GeoPoint parseLatLng(String str) {
        List listSplit = StringHelpers.split(str, new char[]{','});
        if (listSplit.size() == 2) {
            Double dDoubleOrNull = NumberParser.parseDoubleOrNull(StringHelpers.trim((String) listSplit.get(0)).toString());
            if (dDoubleOrNull != null) {
                double dDoubleValue = dDoubleOrNull.doubleValue();
                Double parsedLongitude = NumberParser.parseDoubleOrNull(StringHelpers.trim((String) listSplit.get(1)).toString());
                if (parsedLongitude != null) {
                    double longitude = parsedLongitude.doubleValue();
                    // Latitude must lie in [-90, 90] and longitude in [-180, 180], and the pair
                    // 0,0 is rejected. So "48.85, 2.35" gives a point, while "0,0" and "91,10"
                    // give null.
                    if (-90.0d <= dDoubleValue && dDoubleValue <= 90.0d && -180.0d <= longitude && longitude <= 180.0d && (dDoubleValue != 0.0d || longitude != 0.0d)) {
                        return new GeoPoint(dDoubleValue, longitude);
                    }
                }
            }
        }
        return null;
    }

    public static final GeoUri parseGeoUri(String str) {
        String strTrim = StringHelpers.trim(str).toString();
        String lowerCase = StringHelpers.substringBeforeChar(strTrim, ':', "").toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        String strSubstringAfterChar = StringHelpers.substringAfterChar(strTrim, ':', "");
        // Nothing after the first ':' returns null.
        if (strSubstringAfterChar.length() != 0) {
            switch (lowerCase) {
                case "google.navigation":
                    return parseGeoQuery((String) parseQuery(strSubstringAfterChar).get("q"));
                case "geo": {
                    String coordinates = StringHelpers.substringBeforeChar(strSubstringAfterChar, '?', strSubstringAfterChar);
                    // A q parameter wins over path coordinates. "geo:0,0?q=48.85,2.35(Paris)"
                    // yields 48.85,2.35 labelled Paris, while "geo:48.85,2.35" has no q and falls
                    // back to the text before '?'.
                    GeoUri geoUri = parseGeoQuery((String) parseQuery(strSubstringAfterChar).get("q"));
                    if (geoUri != null) {
                        return geoUri;
                    }
                    GeoPoint point = parseLatLng(coordinates);
                    if (point != null) {
                        return new CoordinatesUri(point);
                    }
                    return null;
                }
                case "http":
                case "https":
                    break;
                default:
                    return null;
            }
            // The link forms are tried in a fixed order on the whole trimmed string. A match whose
            // pair fails parseLatLng falls through to the next form.
            RegexMatch atMatch = RegexPattern.find(GEO_AT_PATTERN, strTrim);
            if (atMatch != null) {
                Object latitude = atMatch.getGroupValues().get(1);
                Object longitude = atMatch.getGroupValues().get(2);
                GeoPoint point = parseLatLng(latitude + "," + longitude);
                if (point != null) {
                    return new CoordinatesUri(point);
                }
            }
            RegexMatch mapMatch = RegexPattern.find(MAP_HASH_PATTERN, strTrim);
            if (mapMatch != null) {
                Object latitude = mapMatch.getGroupValues().get(1);
                Object longitude = mapMatch.getGroupValues().get(2);
                GeoPoint point = parseLatLng(latitude + "," + longitude);
                if (point != null) {
                    return new CoordinatesUri(point);
                }
            }
            // As a last resort, the q parameter of everything after "://" is used.
            return parseGeoQuery((String) parseQuery(StringHelpers.substringAfter(strTrim, "://", strTrim)).get("q"));
        }
        return null;
    }

    public static final GeoUri parseGeoQuery(String str) {
        String coordinatesLabel = null;
        SearchQuery searchQuery = null;
        if (str != null) {
            StringBuilder sb = new StringBuilder(str.length());
            ArrayList arrayList = new ArrayList();
            int i = 0;
            while (i < str.length()) {
                char cCharAt = str.charAt(i);
                // A '%' counts as an escape only when two characters follow it and they parse as
                // hex; otherwise it is copied as an ordinary character.
                Integer intOrNull = (cCharAt != '%' || i + 2 >= str.length()) ? null : IntegerParser.parseIntOrNull(16, str.substring(i + 1, i + 3));
                if (intOrNull != null) {
                    arrayList.add(Byte.valueOf((byte) intOrNull.intValue()));
                    i += 3;
                } else {
                    appendPercentBytes(arrayList, sb);
                    // Only a literal '+' means a space; an encoded "%2B" goes through the byte
                    // path and stays '+'.
                    if (cCharAt == '+') {
                        cCharAt = ' ';
                    }
                    sb.append(cCharAt);
                    i++;
                }
            }
            appendPercentBytes(arrayList, sb);
            String string = StringHelpers.trim(sb.toString()).toString();
            if (string != null) {
                if (string.length() <= 0) {
                    string = null;
                }
                if (string != null) {
                    // The label is the text inside the parentheses.
                    String strSubstringAfterChar = StringHelpers.substringAfterChar(string, '(', "");
                    // The label runs to the first ')' after '(', or to the end when none follows;
                    // a blank label stays null.
                    int iIndexOfChar = StringHelpers.indexOfChar(strSubstringAfterChar, ')', 0, 6);
                    String label = StringHelpers.trim(iIndexOfChar != -1 ? strSubstringAfterChar.substring(0, iIndexOfChar) : strSubstringAfterChar).toString();
                    if (label.length() > 0) {
                        coordinatesLabel = label;
                    }
                    GeoPoint pointParseLatLng = parseLatLng(StringHelpers.trim(StringHelpers.substringBeforeChar(string, '(', string)).toString());
                    if (pointParseLatLng != null) {
                        return new CoordinatesUri(pointParseLatLng, coordinatesLabel);
                    }
                    // If the part before '(' is not a valid pair, the whole decoded string, label
                    // included, becomes a search: "cafe+paris" gives SearchQuery("cafe paris").
                    searchQuery = new SearchQuery(string);
                }
            }
        }
        return searchQuery;
    }
}
