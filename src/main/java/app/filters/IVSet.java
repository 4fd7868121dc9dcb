/*
 * Holds three immutable int values, ivAtk, ivDef and ivSta, with equality, hashing and toString
 * over all three; IVSetSerializer, returned by Companion.serializer(), reads and writes it.
 */
package app.filters;

public final class IVSet {
    public static final IVSetCompanion Companion = new IVSetCompanion();
    public final int ivAtk;
    public final int ivDef;
    public final int ivSta;

    public IVSet(int ivAtk, int ivDef, int ivSta) {
        this.ivAtk = ivAtk;
        this.ivDef = ivDef;
        this.ivSta = ivSta;
    }

    // seen: bit mask of the fields present in the serialized form; all three are required
    public IVSet(int seen, int ivAtk, int ivDef, int ivSta) {
        // All three bits (mask 7) must be set, so every element is required; seen = 5, for
        // instance, lacks bit 2 for ivDef and makes the library throw its missing-field exception
        // before any field is assigned.
        if (7 != (seen & 7)) { kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 7, IVSetSerializer.descriptor); throw null; }
        this.ivAtk = ivAtk;
        this.ivDef = ivDef;
        this.ivSta = ivSta;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof IVSet)) return false;
        IVSet o = (IVSet) other;
        return this.ivAtk == o.ivAtk && ivDef == o.ivDef && ivSta == o.ivSta;
    }

    @Override
    public final int hashCode() {
        // For 15, 15, 15 this gives (465 + 15) * 31 + 15 = 14895; it hashes the same fields equals
        // compares, so equal sets hash alike.
        return (ivAtk * 31 + ivDef) * 31 + ivSta;
    }

    @Override
    public final String toString() {
        return "IVSet(ivAtk=" + ivAtk + ", ivDef=" + ivDef + ", ivSta=" + ivSta + ')';
    }
}
