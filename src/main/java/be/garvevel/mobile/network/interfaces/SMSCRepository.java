/*
 * Combines MyDocumentsRepository, IntradeskRepository, HelpdeskRepository, UploadRepository and
 * HomeRepository into one interface.
 */
package be.garvevel.mobile.network.interfaces;

public interface SMSCRepository extends MyDocumentsRepository, IntradeskRepository, HelpdeskRepository, UploadRepository, HomeRepository {
}
