/*
 * Converts the structured and date fields of a community row to and from single column values for
 * Room. Every structured type goes through one shared Gson instance: each "from" method writes
 * JSON through toJson, and each "to" method parses it back. Generic collections are read through a
 * TypeToken so that Gson knows their element types. Dates are the exception: they are stored as
 * epoch milliseconds in a long column, with a reserved value standing for null. Each pair must
 * stay symmetric, since a value written by one method is read back only by its partner.
 */
package com.pelbetra.base.utils.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelbetra.base.models.CommunitySetting
import com.pelbetra.base.models.CustomField
import com.pelbetra.base.models.Customer
import com.pelbetra.base.models.DiscoverPage
import com.pelbetra.base.models.MediaAsset
import com.pelbetra.base.models.MenuItem
import org.joda.time.DateTime

/**
 * Room type converters of the communities table. Structured values are stored as their JSON;
 * null is stored as NULL both ways.
 */
object Converters {
    /**
     * Stored for a null date: termsUpdatedAt is bound as a plain long, so null needs a value of
     * its own. No date the app handles falls on it.
     */
    private const val NO_DATE = Long.MIN_VALUE

    /**
     * One Gson instance serves every converter; it keeps no per-call state, so sharing it between
     * the methods is enough.
     */
    private val gson = Gson()

    /**
     * A null value stays null, so the column holds NULL rather than the JSON text "null".
     */
    private fun toJson(value: Any?): String? = value?.let { gson.toJson(it) }

    @JvmStatic
    @TypeConverter
    fun fromMediaAsset(value: MediaAsset?): String? = toJson(value)

    @JvmStatic
    @TypeConverter
    fun toMediaAsset(value: String?): MediaAsset? = gson.fromJson(value, MediaAsset::class.java)

    @JvmStatic
    @TypeConverter
    fun fromTranslations(value: Map<String, Map<String, String>>?): String? = toJson(value)

    @JvmStatic
    @TypeConverter
    fun toTranslations(value: String?): Map<String, Map<String, String>>? =
        gson.fromJson(value, object : TypeToken<Map<String, Map<String, String>>>() {}.type)

    @JvmStatic
    @TypeConverter
    fun fromAssets(value: Map<String, MediaAsset>?): String? = toJson(value)

    @JvmStatic
    @TypeConverter
    fun toAssets(value: String?): Map<String, MediaAsset>? =
        gson.fromJson(value, object : TypeToken<Map<String, MediaAsset>>() {}.type)

    @JvmStatic
    @TypeConverter
    fun longFromDateTime(value: DateTime?): Long = value?.millis ?: NO_DATE

    @JvmStatic
    @TypeConverter
    fun dateTimeFromLong(value: Long): DateTime? = if (value == NO_DATE) null else DateTime(value)

    @JvmStatic
    @TypeConverter
    fun fromStringMap(value: Map<String, String>?): String? = toJson(value)

    @JvmStatic
    @TypeConverter
    fun toStringMap(value: String?): Map<String, String>? =
        gson.fromJson(value, object : TypeToken<Map<String, String>>() {}.type)

    @JvmStatic
    @TypeConverter
    fun fromMenuItems(value: List<MenuItem>?): String? = toJson(value)

    @JvmStatic
    @TypeConverter
    fun toMenuItems(value: String?): List<MenuItem>? =
        gson.fromJson(value, object : TypeToken<List<MenuItem>>() {}.type)

    @JvmStatic
    @TypeConverter
    fun fromDiscoverPages(value: List<DiscoverPage>?): String? = toJson(value)

    @JvmStatic
    @TypeConverter
    fun toDiscoverPages(value: String?): List<DiscoverPage>? =
        gson.fromJson(value, object : TypeToken<List<DiscoverPage>>() {}.type)

    @JvmStatic
    @TypeConverter
    fun fromCustomer(value: Customer?): String? = toJson(value)

    @JvmStatic
    @TypeConverter
    fun toCustomer(value: String?): Customer? = gson.fromJson(value, Customer::class.java)

    @JvmStatic
    @TypeConverter
    fun fromCommunitySetting(value: CommunitySetting?): String? = toJson(value)

    @JvmStatic
    @TypeConverter
    fun toCommunitySetting(value: String?): CommunitySetting? =
        gson.fromJson(value, CommunitySetting::class.java)

    @JvmStatic
    @TypeConverter
    fun fromCustomField(value: List<CustomField>?): String? = toJson(value)

    @JvmStatic
    @TypeConverter
    fun toCustomField(value: String?): List<CustomField>? =
        gson.fromJson(value, object : TypeToken<List<CustomField>>() {}.type)
}
