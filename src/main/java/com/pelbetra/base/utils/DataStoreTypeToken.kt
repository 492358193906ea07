/*
 * Gives Gson the DataStore type for (de)serialization through a TypeToken.
 */
package com.pelbetra.base.utils

import com.google.gson.reflect.TypeToken

class DataStoreTypeToken : TypeToken<DataStore>()
