package be.garvevel.mobile.modules.results.data

/**
 * Body of the report download call: the address the report file can be fetched from.
 */
data class DownloadReportResponseBody(val url: String)
