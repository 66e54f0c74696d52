/*
 * Combines five service interfaces into one type that a single object can implement.
 */
package be.garvevel.mobile.network.interfaces

interface SMSCService: IMyDocumentsService, IntradeskService, IHelpdeskService, IUploadService, IHomeService {
}
