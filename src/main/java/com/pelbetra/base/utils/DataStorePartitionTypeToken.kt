/*
 * Anonymous subclass gives Gson the full generic partition type at runtime.
 */
package com.pelbetra.base.utils

import com.google.gson.reflect.TypeToken

class DataStorePartitionTypeToken : TypeToken<DataStore.DataStorePartition<Any>>()
