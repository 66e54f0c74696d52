package be.garvevel.mobile.modules.presence.domain;

import be.garvevel.mobile.modules.presence.data.entities.AmPm;
import be.garvevel.mobile.modules.presence.data.entities.CodeApiModel;
import be.garvevel.mobile.modules.presence.data.entities.GetCodesForScanResponse;
import be.garvevel.mobile.modules.presence.data.entities.GetPupilsRequestParams;
import be.garvevel.mobile.modules.presence.data.entities.PresenceGetClassesResponse;
import be.garvevel.mobile.modules.presence.data.entities.PresenceGetFiltersResponse;
import be.garvevel.mobile.modules.presence.data.entities.PresenceGetFreeDaysResponse;
import be.garvevel.mobile.modules.presence.data.entities.PresenceGetPupilsResponse;
import be.garvevel.mobile.modules.presence.data.entities.PresenceSavePupilsResponse;
import be.garvevel.mobile.modules.presence.data.entities.PresenceSetFilterResponse;
import be.garvevel.mobile.modules.presence.presentation.entities.PupilUiModel;

import java.util.Date;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method is a Kotlin suspend function. The Object result is either the response or the
 * coroutine-suspended marker, and the typed result is delivered through the continuation.
 */
public interface PresenceRepository {

    Object setFilter(int epNumber, @NotNull JSONObject setFiltersRequestBody, @NotNull Continuation<? super PresenceSetFilterResponse> continuation);

    Object getFilter(int epNumber, @NotNull Continuation<? super PresenceGetFiltersResponse> continuation);

    Object getClasses(@NotNull Continuation<? super PresenceGetClassesResponse> continuation);

    Object getCodes(int epNumber, @NotNull String classId, @NotNull Continuation<? super List<CodeApiModel>> continuation);

    Object getFreeDays(int teNumber, @NotNull Date fromDate, @NotNull Date toDate, @NotNull Continuation<? super PresenceGetFreeDaysResponse> continuation);

    /**
     * getPupils is the only method that declares JSONException, so Java callers must catch or
     * rethrow it.
     */
    Object getPupils(@NotNull GetPupilsRequestParams requestParams, @NotNull Continuation<? super PresenceGetPupilsResponse> continuation) throws JSONException;

    Object savePupils(@NotNull List<PupilUiModel> pupilUiModelList, @NotNull String classId, Integer groupId, @NotNull AmPm ampm, @NotNull Continuation<? super PresenceSavePupilsResponse> continuation);

    Object getCodesForScan(int epNumber, Integer presetId, @NotNull String qrCode, @NotNull Continuation<? super GetCodesForScanResponse> continuation);
}
