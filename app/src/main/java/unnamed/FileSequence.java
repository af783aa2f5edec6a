/*
 * Builds each sequence's files into a list only when iterator is called, so every iteration walks
 * the disk or the upstream again. A filtering sequence pulls its upstream's iterator, which may
 * itself walk a tree, and keeps the files its predicate maps to Boolean.TRUE.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A lazy sequence of files. Kind 1 walks a directory tree (the directory itself included) in the
 * given direction; kind 2 keeps the files of another sequence that a predicate accepts.
 */
public final class FileSequence implements Iterable<File> {
    public final int kind;
    public final Object source;
    public final Object option;

    public FileSequence(int kind, Object source, Object option) {
        this.kind = kind;
        this.source = source;
        this.option = option;
    }

    @Override
    public Iterator<File> iterator() {
        if (kind == 1) {
            List<File> files = new ArrayList<>();
            walk((File) source, (WalkDirection) option, files);
            return files.iterator();
        }
        // Any kind other than 1 is handled as a filter, so source must then be a FileSequence.
        final Iterator<File> upstream = ((FileSequence) source).iterator();
        final kotlin.jvm.functions.Function1 predicate = (kotlin.jvm.functions.Function1) option;
        List<File> kept = new ArrayList<>();
        while (upstream.hasNext()) {
            File file = upstream.next();
            // A predicate that returns false, null or any non-Boolean drops the file.
            if (Boolean.TRUE.equals(predicate.invoke(file))) {
                kept.add(file);
            }
        }
        return kept.iterator();
    }

    private static void walk(File file, WalkDirection direction, List<File> out) {
        // A missing root gives an empty list.
        if (!file.exists()) {
            return;
        }
        // TOP_DOWN lists a directory before its contents and BOTTOM_UP after them: a directory d
        // holding a file f gives d then f, or f then d.
        if (direction == WalkDirection.TOP_DOWN) {
            out.add(file);
        }
        // A null listFiles result, as on a read error, counts as no children.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                walk(child, direction, out);
            }
        }
        if (direction == WalkDirection.BOTTOM_UP) {
            out.add(file);
        }
    }
}
