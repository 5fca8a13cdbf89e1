package com.fenvidor.netsfere.model

/**
 * A profile attribute as the profile screen shows and edits it. It is dirty once its value differs
 * from the value it was created with.
 */
class ProfileAttributeModel(
    val id: Long,
    val name: String?,
    value: String?,
    val isEditable: Boolean,
    val type: Int
) {
    private val originalValue: String = value ?: ""

    var value: String? = value

    val isDirty: Boolean
        get() = (value ?: "") != originalValue
}
