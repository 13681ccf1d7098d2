/*
 * Keeps the ServiceHistoryRepository passed in and returns that same object from
 * getServiceHistory.
 */
package services2

import servicehistory.ServiceHistoryRepository

class ServiceHolder(private val source : ServiceHistoryRepository){

    fun getServiceHistory() =  source

}
