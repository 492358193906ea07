package com.pelbetra.base.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime

/**
 * A community the user belongs to, stored as one row of the communities table. Structured
 * columns are stored as text through Converters; at most one row is the current community.
 */
@Entity(tableName = "communities")
data class Community(
    @PrimaryKey @JvmField var id: String = "",
    var name: String? = null,
    var description: String? = null,
    var accentColorHex: String? = null,
    var icon: MediaAsset? = null,
    /** Text by locale, then by key. */
    var translations: Map<String, Map<String, String>>? = null,
    /** Images by name. */
    var assets: Map<String, MediaAsset>? = null,
    var termsUpdatedAt: DateTime? = null,
    @ColumnInfo(name = "open") var isOpen: Boolean = false,
    @ColumnInfo(name = "multi") var isMulti: Boolean = false,
    @get:JvmName("hasMembership") var hasMembership: Boolean = false,
    @get:JvmName("hasForcedTermsOfService") var forcedTermsOfService: Boolean = false,
    var settings: Map<String, String>? = null,
    var integrations: Map<String, String>? = null,
    var routes: Map<String, String>? = null,
    var menuItems: List<MenuItem>? = null,
    var discoverPages: List<DiscoverPage>? = null,
    var androidAppId: String? = null,
    var socialSharing: Boolean = false,
    var newMemberNotifications: Boolean = false,
    var allowVerifiedUsers: Boolean = false,
    @ColumnInfo(name = "brandless") var isBrandless: Boolean = false,
    var hasGroup: Boolean = false,
    var helpCenterUrl: String? = null,
    var marketingUrl: String? = null,
    var domain: String? = null,
    var slug: String? = null,
    var ancestry: String? = null,
    var ancestryDepth: Int = 0,
    var saml: Map<String, String>? = null,
    var billingCustomer: Customer? = null,
    var billingCommunitySetting: CommunitySetting? = null,
    var customFields: List<CustomField>? = null,
    var customFieldsVersion: String? = null,
    @ColumnInfo(name = "current") var isCurrent: Boolean = false
)
