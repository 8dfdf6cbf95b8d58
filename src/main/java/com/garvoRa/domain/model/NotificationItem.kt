/*
 * Serializable, mutable holder for one notification's fields, each a nullable string that starts
 * as null.
 */
package com.garvoRa.domain.model

import java.io.Serializable

class NotificationItem : Serializable {
    var id: String? = null
    var type: String? = null
    var title: String? = null
    var message: String? = null
    var createdDate: String? = null
}
