package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Locates the offline datasets of the active city: each city has a folder
 * {@code filesDir/datasets/<city id>/} with one directory per {@link CacheKey}, and an
 * {@code index.json} recording what is installed there. The installed map is published as a
 * state flow and written back to the index on every change.
 */
public final class CacheLocator {
    /** The format version of the dataset files this app reads. */
    public static final int SUPPORTED_FORMAT_VERSION = 2;
    /** No city is active, so there is no dataset directory. */
    public static final IoError missingDirectoryError = new IoError("no dataset directory");
    public static final IoError NO_DIRECTORY = missingDirectoryError;

    public final Context context;
    public final Object scope;
    /** The installed datasets of the active city, by kind. */
    public final MutableStateFlow<Map<CacheKey, InstalledDataset>> installedState;
    /** The same flow as {@link #installedState}. */
    public final MutableStateFlow<Map<CacheKey, InstalledDataset>> installed;
    /** The same state as {@link #installedState}, as the dataset deletion updates it. */
    public final MutableLoadingFlow indexFlow;
    /** The id of the city whose datasets are in use, or null before one is chosen. */
    public volatile String activeName;

    public CacheLocator(Context context, Object scope) {
        this.context = context;
        this.scope = scope;
        this.indexFlow = new MutableLoadingFlow(Collections.<CacheKey, InstalledDataset>emptyMap());
        this.installedState = (MutableStateFlow) indexFlow.state;
        this.installed = installedState;
    }

    /** Switches to the datasets of cityId (null: none) and loads its index. */
    public synchronized void setStationId(String cityId) {
        this.activeName = cityId;
        installedState.setValue(readIndex(cityId));
    }

    /** The installed dataset of that kind for the active city, or null. */
    public InstalledDataset find(CacheKey key) {
        return installedState.getValue().get(key);
    }

    /** Same as {@link #find}. */
    public InstalledDataset hasData(CacheKey key) {
        return find(key);
    }

    /** The city folder of the active city, or null when none is active. */
    public File cityDirectory() {
        String name = activeName;
        if (name == null || !isValidName(name)) {
            return null;
        }
        File directory = new File(new File(context.getFilesDir(), "datasets"), name);
        directory.mkdirs();
        return directory;
    }

    /** The directory of one kind of dataset of the active city (created), or null when none is active. */
    public File directoryFor(CacheKey key) {
        File city = cityDirectory();
        if (city == null) {
            return null;
        }
        File directory = new File(city, key.directoryName);
        directory.mkdirs();
        return directory.isDirectory() ? directory : null;
    }

    /** Same as {@link #directoryFor}. */
    public File locate(CacheKey key) {
        return directoryFor(key);
    }

    /**
     * The installed data of a kind: its file for kinds with a fixed file name, its directory
     * otherwise; null when that kind is not installed.
     */
    public File fileFor(CacheKey key) {
        if (find(key) == null) {
            return null;
        }
        File directory = directoryFor(key);
        if (directory == null) {
            return null;
        }
        if (key.fileName == null) {
            return directory;
        }
        File file = new File(directory, key.fileName);
        return file.isFile() ? file : null;
    }

    /** Writes the installed map to the active city's index, then publishes it (a reader of it finds the index written). */
    public synchronized void setInstalled(Map<CacheKey, InstalledDataset> datasets) {
        writeIndex(datasets);
        installedState.setValue(datasets);
    }

    /** Same as {@link #setInstalled}. */
    public void saveIndex(Map<CacheKey, InstalledDataset> datasets) {
        setInstalled(datasets);
    }

    private Map<CacheKey, InstalledDataset> readIndex(String cityId) {
        if (cityId == null || !isValidName(cityId)) {
            return Collections.emptyMap();
        }
        File index = new File(new File(new File(context.getFilesDir(), "datasets"), cityId), "index.json");
        if (!index.isFile()) {
            return Collections.emptyMap();
        }
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8));
            Map<CacheKey, InstalledDataset> result = new LinkedHashMap<>();
            Iterator<String> names = root.keys();
            while (names.hasNext()) {
                String name = names.next();
                CacheKey key;
                try {
                    key = CacheKey.valueOf(name);
                } catch (IllegalArgumentException unknownKind) {
                    continue;
                }
                JSONObject entry = root.getJSONObject(name);
                Integer version = entry.has("formatVersion") && !entry.isNull("formatVersion") ? entry.getInt("formatVersion") : null;
                String sha256 = entry.has("sha256") && !entry.isNull("sha256") ? entry.getString("sha256") : null;
                result.put(key, new InstalledDataset(key, entry.getLong("sizeBytes"), sha256, Instant.ofEpochMilli(entry.getLong("installedAt")), version));
            }
            return result;
        } catch (IOException | JSONException | RuntimeException unreadable) {
            // An unreadable index counts as nothing installed; the next install rewrites it.
            return Collections.emptyMap();
        }
    }

    private void writeIndex(Map<CacheKey, InstalledDataset> datasets) {
        File city = cityDirectory();
        if (city == null) {
            return;
        }
        try {
            JSONObject root = new JSONObject();
            for (Map.Entry<CacheKey, InstalledDataset> entry : datasets.entrySet()) {
                InstalledDataset dataset = entry.getValue();
                JSONObject item = new JSONObject();
                item.put("sizeBytes", dataset.sizeBytes);
                item.put("sha256", dataset.sha256 == null ? JSONObject.NULL : dataset.sha256);
                item.put("installedAt", dataset.installedAt.toEpochMilli());
                item.put("formatVersion", dataset.formatVersion == null ? JSONObject.NULL : dataset.formatVersion);
                root.put(entry.getKey().name(), item);
            }
            File partial = new File(city, "index.json.partial");
            FileUtils.writeText(partial, root.toString());
            File index = new File(city, "index.json");
            if (!partial.renameTo(index)) {
                FileCopier.copy(partial, index);
                partial.delete();
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot write the dataset index", e);
        }
    }

    /** City ids become directory names: letters, digits, '-', '_' and '.', not starting with '.'. */
    public static boolean isValidName(String name) {
        if (name.isEmpty() || name.charAt(0) == '.') {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!(Character.isLetterOrDigit(c) || c == '-' || c == '_' || c == '.')) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies stream into target and returns the SHA-256 of the bytes, in lower-case hex. The stream
     * is left open for the caller to close.
     */
    public static String hashFile(File target, InputStream stream) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] buffer = new byte[64 * 1024];
        try (OutputStream out = new FileOutputStream(target)) {
            int read;
            while ((read = stream.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
                out.write(buffer, 0, read);
            }
        }
        StringBuilder hex = new StringBuilder(64);
        for (byte b : digest.digest()) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    /** Deletes the partial file and reports error. */
    public static DatasetFailure fail(File incoming, Object error) {
        incoming.delete();
        return new DatasetFailure(error);
    }

    /** Checks a staged file of a download before it is moved into place. */
    public static ValidationOutcome validate(CacheKey key, File file) {
        return (ValidationOutcome) inspect(key, file);
    }

    /**
     * Checks that file is a dataset of kind key: the SQLite kinds must open read-only and hold
     * their tables; an address index must declare a supported format version. Unreadable files
     * throw (SQLiteException), which callers turn into a read error.
     */
    public static Outcome inspect(CacheKey key, File file) {
        if (file.length() == 0) {
            return new FailedOutcome(ErrorCodes.EMPTY_FILE);
        }
        switch (key) {
            case Addresses: {
                SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                try {
                    for (String table : new String[]{"street", "street_search", "house_number", "metadata"}) {
                        if (!hasTable(database, table)) {
                            return new FailedOutcome(new ReadError("missing table " + table));
                        }
                    }
                    Integer version = null;
                    try (Cursor cursor = database.rawQuery("SELECT value FROM metadata WHERE key = ?", new String[]{"formatVersion"})) {
                        if (cursor.moveToFirst() && !cursor.isNull(0)) {
                            try {
                                version = Integer.parseInt(cursor.getString(0).trim());
                            } catch (NumberFormatException e) {
                                return new FailedOutcome(new ReadError("unreadable format version"));
                            }
                        }
                    }
                    if (version != null && version != SUPPORTED_FORMAT_VERSION) {
                        return new FailedOutcome(new UnsupportedVersion(version));
                    }
                    return new SuccessOutcome(version);
                } finally {
                    database.close();
                }
            }
            case Tiles: {
                SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                try {
                    if (!hasTable(database, "tiles")) {
                        return new FailedOutcome(new ReadError("missing table tiles"));
                    }
                    return new SuccessOutcome(null);
                } finally {
                    database.close();
                }
            }
            default:
                return new SuccessOutcome(null);
        }
    }

    private static boolean hasTable(SQLiteDatabase database, String name) {
        try (Cursor cursor = database.rawQuery("SELECT 1 FROM sqlite_master WHERE name = ? AND type IN ('table', 'view')", new String[]{name})) {
            return cursor.moveToFirst();
        }
    }
}
