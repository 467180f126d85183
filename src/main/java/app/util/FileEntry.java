/*
 * Immutable record of one file or document: its name, directory flag, size, modification time and
 * Uri. The nested factory builds entries from either a DocumentFile or a java.io.File, reading
 * those five properties once at call time, and Companion holds the shared factory instance. equals
 * and hashCode compare all five fields, so two entries with the same Uri differ when size or time
 * differ. toString prints content Uris whole and other Uris as their path.
 */
package app.util;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FileEntry {
    public static final FileEntryFactory Companion = new FileEntryFactory(null);
    public final String name;
    public final boolean directory;
    public final long length;
    public final long lastModified;
    public final Uri uri;

    public FileEntry(final String name, final boolean directory, final long length, final long lastModified, final Uri uri) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.name = name;
        this.directory = directory;
        this.length = length;
        this.lastModified = lastModified;
        this.uri = uri;
    }


    public final String getName() {
        return name;
    }


    @Override
    public String toString() {
        final String str;
        // Content Uris are printed in full, scheme and authority included; other Uris, such as the
        // file Uris made by fromFile, print only their path, which must be non-null or
        // checkNotNull throws.
        if (UriUtilsKt.isContentUri(uri)) {
            str = uri.toString();

            Intrinsics.checkNotNullExpressionValue(str, "uri.toString()");
        }
        else {
            str = uri.getPath();
            Intrinsics.checkNotNull(str);
            Intrinsics.checkNotNullExpressionValue(str, "uri.path!!");
        }
        return str;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FileEntry)) {
            return false;
        }
        final FileEntry fileEntry = (FileEntry) o;
        return Intrinsics.areEqual(this.name, fileEntry.name) && this.directory == fileEntry.directory && this.length == fileEntry.length && this.lastModified == fileEntry.lastModified && Intrinsics.areEqual(this.uri, fileEntry.uri);
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order equals compares them, using the usual multiplier
        // 31; directory adds 1 or 0.
        return ((((this.name.hashCode() * 31 + (this.directory ? 1 : 0)) * 31 + Long.hashCode(this.length)) * 31 + Long.hashCode(this.lastModified)) * 31) + this.uri.hashCode();
    }

    public static final class FileEntryFactory {
        public FileEntryFactory() {
        }


        public final FileEntry fromDocument(final DocumentFile documentFile) {
            Intrinsics.checkNotNullParameter(documentFile, "doc");
            String s = documentFile.getName();
            // DocumentFile can report no name, and the constructor rejects a null name, so an
            // empty string is used instead.
            if (s == null) {
                s = "";
            }
            final Uri uri = documentFile.getUri();
            Intrinsics.checkNotNullExpressionValue(uri, "doc.uri");
            // Size and time are copied now; the entry does not follow later changes to the
            // document.
            return new FileEntry(s, documentFile.isDirectory(), documentFile.length(), documentFile.lastModified(), uri);
        }


        public final FileEntry fromFile(final File file) {
            Intrinsics.checkNotNullParameter(file, "file");
            final String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "file.name");
            // Uri.fromFile yields a file Uri, so toString on such an entry returns the plain path.
            final Uri uri = Uri.fromFile(file);
            Intrinsics.checkNotNullExpressionValue(uri, "fromFile(file)");
            return new FileEntry(name, file.isDirectory(), file.length(), file.lastModified(), uri);
        }

        /**
         * Only delegates to the no-argument constructor; the Companion initializer calls it with
         * null.
         */
        public FileEntryFactory(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
