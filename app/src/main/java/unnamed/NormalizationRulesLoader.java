/*
 * Loads address normalisation rules from JSON assets under address-normalization/, one file per
 * language code. loadRules reads and decodes one file. It returns null when the asset cannot be
 * opened or read, and throws when the content cannot be decoded. getRules caches the rules for
 * each requested code, and getAllRules builds a map of every file once and keeps it. Both getters
 * are synchronized on the loader, so they never run at the same time on one instance.
 */
package unnamed;

import io.github.dorlaria.rouelibre.RoueLibreApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

final public class NormalizationRulesLoader implements RuleRepository {
    public final RoueLibreApplication app;
    public final HashMap<String, AddressInfo> rulesCache;
    public LinkedHashMap<String, AddressInfo> allRules;

    public NormalizationRulesLoader(RoueLibreApplication roueLibreApplication) {

        super();
        this.app = roueLibreApplication;
        this.rulesCache = new HashMap();
    }

    /**
     * Example: getRules("  ") treats the blank code as en. For getRules("fr") with no fr.json,
     * loadRules returns null, so the English rules are loaded and cached under "fr" and later
     * calls skip the asset lookup.
     */
    public final synchronized AddressInfo getRules(String string) {
        if (StringUtils.isBlank(string)) {
            string = null;
        }
        if (string == null) {
            string = "en";
        }
        AddressInfo loadRules = rulesCache.get(string);
        if (loadRules == null) {
            loadRules = loadRules(string);
            if (loadRules == null) {
                loadRules = loadRules("en");
                if (loadRules == null) {
                    // Both the requested asset and the English one failed to open or read, so an
                    // IllegalStateException naming the code is thrown.
                    throw new IllegalStateException(("No normalisation rules in the APK for \"" + string + "\" nor English").toString());
                }
            }
            // Only successful loads are cached. A throw leaves no entry, so the next call tries
            // again.
            rulesCache.put(string, loadRules);
        }
        return loadRules;
    }

    public final AddressInfo loadRules(String string) {
        BufferedReader bufferedReader;
        try {
            // A missing asset makes open throw an IOException, which becomes null here so that
            // getRules can fall back to English.
            InputStream inputStream = this.app.getAssets().open("address-normalization/" + string + ".json");
            inputStream.getClass();
            Charset inputCharset = Charsets.UTF_8;
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, inputCharset);
            bufferedReader = new BufferedReader(inputStreamReader, 8192);
        } catch (IOException ignored) {
            return null;
        }
        String readed;
        try {
            try {
                // The reader is closed on both paths. On failure it goes to closeFinally along
                // with the throwable, which is then rethrown; on success close() runs directly.
                readed = LocationOverlayLayers.readText(bufferedReader);
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    ValueHelpers.closeFinally(bufferedReader, th);
                    throw th2;
                }
            }
            bufferedReader.close();
        } catch (IOException ignored) {
            return null;
        }
        Object result;
        try {
            // Each caught exception type gets its own fallback message when getMessage returns
            // null.
            RulesDocument document = (RulesDocument) RulesJson.json.decodeFromString(RulesDocument.Companion.serializer(), readed);
            result = new SuccessResult(document.toRules());
        } catch (InvalidInputException e2) {
            java.lang.String message = e2.getMessage();
            if (message == null) {
                message = "unreadable normalisation rules";
            }
            result = new FailureResult(new RulesError(message));
        } catch (IllegalArgumentException e3) {
            java.lang.String message = e3.getMessage();
            if (message == null) {
                message = "inconsistent normalisation rules";
            }
            result = new FailureResult(new RulesError(message));
        }
        // A failed decode throws rather than returning null, so getRules does not fall back to
        // English for a file that exists but is broken.
        if (result instanceof SuccessResult) {
            return (AddressInfo) ((SuccessResult) result).value;
        } else if (result instanceof FailureResult) {
            throw new IllegalStateException(("Normalisation rules unreadable for \"" + string + "\": " + ((FailureResult) result).error).toString());
        } else {
            Preconditions.throwNoWhenBranch();
            return null;
        }
    }

    @Override
    final public synchronized Map<String, AddressInfo> getAllRules() {
        LinkedHashMap<String, AddressInfo> linkedHashMap;
        linkedHashMap = allRules;
        // Built on the first call and reused afterwards. The map is only stored once every file
        // has loaded.
        if (linkedHashMap == null) {
            Iterable iterable;
            try {
                // A null array from list or an IOException both give an empty list, and then no
                // rules are loaded.
                String[] files = this.app.getAssets().list("address-normalization");
                iterable = files != null ? (Iterable<String>) Arrays.asList(files) : null;
                if (iterable == null) {
                    iterable = Collections.emptyList();
                }
            } catch (IOException ignored) {
                iterable = Collections.emptyList();
            }

            ArrayList arrayList = new ArrayList();
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                ((java.lang.String) next).getClass();
                // Each name loses its .json suffix to form the code, so de.json becomes de. Files
                // that cannot be opened or read are skipped, but a file that fails to decode makes
                // the whole call throw and leaves allRules null for a later retry.
                AddressInfo loadRules = loadRules(StringUtils.removeSuffix((java.lang.String) next, ".json"));
                if (loadRules != null) {
                    arrayList.add(loadRules);
                }
            }
            allRules = linkedHashMap = ColorUtils.toMap(arrayList);
        }
        return linkedHashMap;
    }
}
