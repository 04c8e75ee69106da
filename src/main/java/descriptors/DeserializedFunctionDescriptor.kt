/*
 * Bundles a function's deserialized proto with the name resolver, type table, version requirement
 * table and container source used to read it, and returns each from a single-letter accessor.
 * isInline, isSuspend and isExternal always return false, and L0 rebuilds the descriptor under a
 * new owner with the same proto and tables.
 */
package descriptors

import Bl.b0_2
import Bl.y_2

/**
 * A null source is replaced by b0_2.a before it reaches the base constructor.
 */
class DeserializedFunctionDescriptor(
    containingDeclaration: Bl.e_2,
    original: Bl.l_2?,
    annotations: Cl.g_2,
    isSuspend: Boolean,
    kind: Bl.b_2.a_2,
    private val proto: Vl.d_2,
    private val nameResolver: Xl.c_2,
    private val typeTable: Xl.g_2,
    val versionRequirementTable: Xl.h_2,
    private val containerSource: qm.f_2?,
    source: b0_2? = null,
) : El.f_2(containingDeclaration, original, annotations, isSuspend, kind, source ?: b0_2.a),
    qm.b_2 {
    override fun D() = false

    override fun F(): Xl.g_2 = typeTable

    override fun I(): Xl.c_2 = nameResolver

    override fun J(): qm.f_2? = containerSource

    override fun f0(): Vl.d_2 = proto

    override fun isInline() = false

    override fun isSuspend() = false

    override fun isExternal() = false

    /**
     * The casts throw ClassCastException if newOwner is not a Bl.e_2 or a non-null original is not
     * a Bl.l_2. The copy reuses this instance's proto and tables, and Y0(Q0()) is applied to it
     * before it is returned.
     */
    override fun L0(
        newOwner: Bl.m_2,
        original: y_2?,
        kind: Bl.b_2.a_2,
        newName: am.f_2?,
        annotations: Cl.g_2,
        source: b0_2,
    ): DeserializedFunctionDescriptor = DeserializedFunctionDescriptor(
        newOwner as
            Bl.e_2,
        original as
            Bl.l_2?,
        annotations,
        E,
        kind,
        f0(),
        I(),
        F(),
        versionRequirementTable,
        J(),
        source,
    ).also { it.Y0(Q0()) }
}
