/*
 * Reads the Unix-style permission mode from a Commons Compress archive entry in any supported
 * format. create checks the entry's runtime type in the order tar, zip, cpio, arj, ar and wraps it
 * in the matching subclass. Each subclass casts the stored entry back to that type and calls its
 * own mode getter. Any other type, and a null entry, gets a fallback that reports 0.
 */
package org.rauschig.jarchivelib;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ar.ArArchiveEntry;
import org.apache.commons.compress.archivers.arj.ArjArchiveEntry;
import org.apache.commons.compress.archivers.cpio.CpioArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;

abstract class AttributeAccessor {

    /**
     * Stored as the base type; the cast in each subclass does not fail because the constructors
     * accept only the matching entry type.
     */
    private ArchiveEntry entry;

    public AttributeAccessor(ArchiveEntry entry) {
        this.entry = entry;
    }

    public abstract int getMode();

    public ArchiveEntry getEntry() {
        return entry;
    }

    /**
     * instanceof is false for null, so a null entry falls through to the fallback accessor rather
     * than causing an error here.
     */
    public static AttributeAccessor create(ArchiveEntry entry) {
        if (entry instanceof TarArchiveEntry) {
            return new TarAttributeAccessor((TarArchiveEntry) entry);
        }
        if (entry instanceof ZipArchiveEntry) {
            return new ZipAttributeAccessor((ZipArchiveEntry) entry);
        }
        if (entry instanceof CpioArchiveEntry) {
            return new CpioAttributeAccessor((CpioArchiveEntry) entry);
        }
        if (entry instanceof ArjArchiveEntry) {
            return new ArjAttributeAccessor((ArjArchiveEntry) entry);
        }
        if (entry instanceof ArArchiveEntry) {
            return new ArAttributeAccessor((ArArchiveEntry) entry);
        }
        return new FallbackAttributeAccessor(entry);
    }

    public static class TarAttributeAccessor extends AttributeAccessor {
        public TarAttributeAccessor(TarArchiveEntry entry) {
            super(entry);
        }

        public int getMode() {
            return ((TarArchiveEntry) getEntry()).getMode();
        }
    }

    public static class ZipAttributeAccessor extends AttributeAccessor {
        public ZipAttributeAccessor(ZipArchiveEntry entry) {
            super(entry);
        }

        public int getMode() {
            // Zip keeps Unix permissions in its external attributes; Commons Compress returns 0
            // when the entry was not written with Unix attributes.
            return ((ZipArchiveEntry) getEntry()).getUnixMode();
        }
    }

    public static class CpioAttributeAccessor extends AttributeAccessor {
        public CpioAttributeAccessor(CpioArchiveEntry entry) {
            super(entry);
        }

        public int getMode() {
            // The cpio mode is a long and is narrowed to int, which keeps its low 32 bits, where
            // the type and permission bits are stored.
            return (int) ((CpioArchiveEntry) getEntry()).getMode();
        }
    }

    public static class ArjAttributeAccessor extends AttributeAccessor {
        public ArjAttributeAccessor(ArjArchiveEntry entry) {
            super(entry);
        }

        public int getMode() {
            return ((ArjArchiveEntry) getEntry()).getMode();
        }
    }

    public static class ArAttributeAccessor extends AttributeAccessor {
        public ArAttributeAccessor(ArArchiveEntry entry) {
            super(entry);
        }

        public int getMode() {
            return ((ArArchiveEntry) getEntry()).getMode();
        }
    }

    public static class FallbackAttributeAccessor extends AttributeAccessor {
        /**
         * Protected, so outside code in other packages obtains this accessor only through create.
         */
        protected FallbackAttributeAccessor(ArchiveEntry entry) {
            super(entry);
        }

        public int getMode() {
            // Does not touch the entry, so it also works when the entry is null.
            return 0;
        }
    }
}
