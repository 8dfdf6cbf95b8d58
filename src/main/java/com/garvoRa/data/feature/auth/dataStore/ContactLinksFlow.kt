/*
 * Fetches contact links for one class from the cloud data source and emits the outcome to a flow
 * collector as Empty, Success or Error.
 */
package com.garvoRa.data.feature.auth.dataStore

import kotlinx.coroutines.flow.FlowCollector
import unnamed.ClassInfo
import unnamed.ContactLinks
import unnamed.Resource
import unnamed.UpdateWatchTimeParameters

internal class ContactLinksFlow(
    val classInfo: ClassInfo,
    val store: CloudAuthDataStore
) {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<ContactLinks>>
    ) {
        try {
            val weDetailsStuff = UpdateWatchTimeParameters()
            weDetailsStuff.classId = classInfo.classId
			// A missing data source and a null result both end up as Resource.Empty below.
			val data = store.getCloudDataSource()?.getContactLinks(weDetailsStuff)
			if (data == null)
                collector.emit(Resource.Empty)
            else collector.emit(Resource.Success(data))
        } catch (throwable: Exception) {
            collector.emit(Resource.Error(throwable))
        }
    }
}
