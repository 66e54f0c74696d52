/*
 * Converts values passed through RxJava functions into the shapes later steps need, using one
 * class whose integer id selects the conversion that apply performs. The companion holds prebuilt
 * instances for ids 0 to 29, and each instance holds nothing but its id. The conversions fall into
 * four groups: text becomes a String, a list yields its first element, a response object yields
 * one field, or a directory listing goes through DirectoryListingResultResponseMapper. Every
 * branch casts its input without checking first, so input of the wrong type fails with a
 * ClassCastException inside apply.
 */
package be.garvevel.mobile.network

import be.garvevel.mobile.model.form.dto.FormDto
import be.garvevel.mobile.model.helpdesk.HelpdeskFilter
import be.garvevel.mobile.model.helpdesk.HelpdeskItem
import be.garvevel.mobile.model.lvs.Absent
import be.garvevel.mobile.model.lvs.BaseItem
import be.garvevel.mobile.model.lvs.Pupil
import be.garvevel.mobile.modules.lvs.responses.CareerItemsResponse
import be.garvevel.mobile.modules.lvs.responses.GetPupilsResponse
import be.garvevel.mobile.network.interfaces.retrofit.DirectoryListingResultResponse
import be.garvevel.mobile.network.interfaces.retrofit.IntradeskDirectoryListingResponse
import be.garvevel.mobile.network.mappers.DirectoryListingResultResponseMapper
import be.garvevel.mobile.network.responses.GetUploadDirectoryResponse
import be.garvevel.mobile.network.responses.OneTimePasswordResponse
import be.garvevel.mobile.network.responses.VerifyPlatformResponse
import io.reactivex.functions.Function
import java.util.ArrayList

/**
 * Shared stateless Rx mapping functions; [classId] selects which mapping [apply] performs.
 */
class SmscRepositoryLambda(val classId: Int) : Function<Any, Any?> {

	/**
	 * Needed for the cast to List<HelpdeskItem> in case 3, which the runtime can check only as
	 * List, not per element.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun apply(o: Any): Any? {
		// Any id without its own branch, including 29 and negative values, falls to else and maps
		// exactly as id 0 does.
		return when (classId) {
			0 -> DirectoryListingResultResponseMapper.map(o as IntradeskDirectoryListingResponse)
			// Any CharSequence, such as a StringBuilder, is turned into a String; a String input
			// returns itself.
			1 -> (o as CharSequence).toString()
			2 -> (o as CharSequence).toString()
			// Elements that are not HelpdeskItem pass this cast and fail only when getTree reads
			// them.
			3 -> HelpdeskItem.getTree(o as List<HelpdeskItem>, 0)
			// An empty list throws IndexOutOfBoundsException here; inside an RxJava 2 operator
			// that becomes an error signal rather than an emitted value.
			4 -> (o as List<*>)[0] as HelpdeskFilter
			5 -> (o as CharSequence).toString()
			6 -> (o as CharSequence).toString()
			7 -> (o as CharSequence).toString()
			8 -> (o as List<*>)[0] as be.garvevel.mobile.model.lvs.Class
			9 -> (o as CareerItemsResponse).baseItems
			// Casts twice, first to BaseItem, then to Absent; either failing throws
			// ClassCastException.
			10 -> o as BaseItem as Absent
			// Cases 11 and 12 are identical and throw if pupils is empty.
			11 -> (o as GetPupilsResponse).pupils[0] as Pupil
			12 -> (o as GetPupilsResponse).pupils[0] as Pupil
			// Cases 13 to 15 return the first element without casting, so a null first element
			// makes apply return null, which RxJava 2 operators reject with a
			// NullPointerException.
			13 -> (o as List<*>)[0]
			14 -> (o as List<*>)[0]
			15 -> (o as List<*>)[0]
			16 -> (o as CharSequence).toString()
			17 -> (o as List<*>)[0] as be.garvevel.mobile.model.lvs.Class
			18 -> (o as CharSequence).toString()
			19 -> (o as OneTimePasswordResponse).url
			20 -> (o as OneTimePasswordResponse).url
			21 -> (o as FormDto).toForm()
			22 -> (o as FormDto).toForm()
			// Returns the Boolean boxed, since apply returns Any?.
			23 -> (o as VerifyPlatformResponse).isValid
			24 -> (o as GetUploadDirectoryResponse).uploadDir
			25 -> {
				val response = o as IntradeskDirectoryListingResponse

				// Files first, then weblinks, in one flat list
				val result: MutableList<Any> = ArrayList<Any>()
				// Files come before weblinks: two files and one weblink give a list of three with
				// the files at indexes 0 and 1.
				result.addAll(response.files)
				result.addAll(response.weblinks)
				// Leaves apply directly from inside the when block.
				return result
			}
			// Only case that takes a DirectoryListingResultResponse rather than an
			// IntradeskDirectoryListingResponse.
			26 -> DirectoryListingResultResponseMapper.map(o as DirectoryListingResultResponse)
			// Cases 27 and 28 repeat case 0 and the else branch.
			27 -> DirectoryListingResultResponseMapper.map(o as IntradeskDirectoryListingResponse)
			28 -> DirectoryListingResultResponseMapper.map(o as IntradeskDirectoryListingResponse)
			else -> DirectoryListingResultResponseMapper.map(o as IntradeskDirectoryListingResponse)
		}
	}

	companion object {
		@JvmField
        val INSTANCE: SmscRepositoryLambda = SmscRepositoryLambda(0)

		@JvmField
        val ADD_ACCOUNT_TEXT: SmscRepositoryLambda = SmscRepositoryLambda(1)

		@JvmField
        val HELPDESK_COMMENT_TEXT: SmscRepositoryLambda = SmscRepositoryLambda(2)

		@JvmField
        val SELECT_HELPDESK_ITEM_TREE: SmscRepositoryLambda = SmscRepositoryLambda(3)

		@JvmField
        val HELPDESK_OVERVIEW_FIRST_FILTER: SmscRepositoryLambda = SmscRepositoryLambda(4)

		@JvmField
        val HELPDESK_TICKET_CREATE_TEXT: SmscRepositoryLambda = SmscRepositoryLambda(5)

		@JvmField
        val HELPDESK_TICKET_CREATE_TEXT_2: SmscRepositoryLambda = SmscRepositoryLambda(6)

		@JvmField
        val ICON_LIB_TEXT: SmscRepositoryLambda = SmscRepositoryLambda(7)

		@JvmField
        val DASHBOARD_ABSENCE_FIRST_CLASS: SmscRepositoryLambda = SmscRepositoryLambda(8)

		@JvmField
        val DASHBOARD_ABSENCE_BASE_ITEMS: SmscRepositoryLambda = SmscRepositoryLambda(9)

		@JvmField
        val DASHBOARD_ABSENCE_TO_ABSENT: SmscRepositoryLambda = SmscRepositoryLambda(10)

		@JvmField
        val DASHBOARD_ABSENCE_FIRST_PUPIL: SmscRepositoryLambda = SmscRepositoryLambda(11)

		@JvmField
        val DASHBOARD_LVS_FIRST_PUPIL: SmscRepositoryLambda = SmscRepositoryLambda(12)

		@JvmField
        val DASHBOARD_LVS_LIST_1: SmscRepositoryLambda = SmscRepositoryLambda(13)

		@JvmField
        val DASHBOARD_LVS_LIST_2: SmscRepositoryLambda = SmscRepositoryLambda(14)

		@JvmField
        val DASHBOARD_LVS_LIST_3: SmscRepositoryLambda = SmscRepositoryLambda(15)

		@JvmField
        val PLANNER_EDIT_LABELS_TEXT: SmscRepositoryLambda = SmscRepositoryLambda(16)

		@JvmField
        val PUPIL_PRESENCE_FIRST_CLASS: SmscRepositoryLambda = SmscRepositoryLambda(17)

		@JvmField
        val QUICK_SEARCH_TEXT: SmscRepositoryLambda = SmscRepositoryLambda(18)

		@JvmField
        val ACCOUNT_OTP_URL: SmscRepositoryLambda = SmscRepositoryLambda(19)

		@JvmField
        val ACCOUNT_OTP_URL_2: SmscRepositoryLambda = SmscRepositoryLambda(20)

		@JvmField
        val ACCOUNT_FORM: SmscRepositoryLambda = SmscRepositoryLambda(21)

		@JvmField
        val ACCOUNT_FORM_2: SmscRepositoryLambda = SmscRepositoryLambda(22)

		@JvmField
        val OAUTH_VERIFY_PLATFORM: SmscRepositoryLambda = SmscRepositoryLambda(23)

		@JvmField
        val SMSC_UPLOAD_DIR: SmscRepositoryLambda = SmscRepositoryLambda(24)

		@JvmField
        val SMSC_FILES_AND_WEBLINKS: SmscRepositoryLambda = SmscRepositoryLambda(25)

		@JvmField
        val SMSC_DIRECTORY_LISTING: SmscRepositoryLambda = SmscRepositoryLambda(26)

		@JvmField
        val SMSC_INTRADESK_LISTING: SmscRepositoryLambda = SmscRepositoryLambda(27)

		@JvmField
        val SMSC_INTRADESK_LISTING_2: SmscRepositoryLambda = SmscRepositoryLambda(28)

		/**
		 * Id 29 has no branch of its own in apply and is served by else.
		 */
		@JvmField
        val SMSC_INTRADESK_LISTING_3: SmscRepositoryLambda = SmscRepositoryLambda(29)
	}
}
