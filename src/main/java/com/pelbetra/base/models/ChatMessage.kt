/*
 * A chat message whose equality and hash use only id, so contains matches by id.
 */
package com.pelbetra.base.models

/**
 * One message of a live chat. type is "text" or "introduction"; messages are equal by id.
 */
class ChatMessage(
    var id: String = "",
    var type: String = "text",
    var authorName: String? = null,
    var text: String? = null
) {
    override fun equals(other: Any?): Boolean = other is ChatMessage && other.id == id

    /**
     * Hashes id, consistent with equals.
     */
    override fun hashCode(): Int = id.hashCode()
}
