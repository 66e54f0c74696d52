/*
 * One Comparator class whose ordering is chosen by an integer fixed at construction, so a single
 * type serves four sort orders. Callers use the four shared static instances, and each instance's
 * switching_field routes every compare call to one branch. Case 0 orders User objects by last
 * login time, newest first. Cases 1 to 3 cast both arguments to Crashlytics custom attributes or
 * to files and pass them to static methods on the Crashlytics classes.
 */
package be.garvevel.mobile.model;

import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final /* synthetic */ class User$$ExternalSyntheticLambda0 implements Comparator {
    /**
     * Selector 0 is the User ordering; the three constants below use selectors 1, 2 and 3.
     */
    public static final User$$ExternalSyntheticLambda0 INSTANCE = new User$$ExternalSyntheticLambda0(0);
    public static final User$$ExternalSyntheticLambda0 INSTANCE$com$google$firebase$crashlytics$internal$common$SessionReportingCoordinator$$InternalSyntheticLambda$0$f76cfbc26b1826c88661eb25818dc0cbc70a8d3675e37ce6a571e5f288cb55f9$0 = new User$$ExternalSyntheticLambda0(1);
    public static final User$$ExternalSyntheticLambda0 INSTANCE$com$google$firebase$crashlytics$internal$persistence$CrashlyticsReportPersistence$$InternalSyntheticLambda$0$210fc93a8b86bdbd535d56b04efeeeb1cc6f1373b6513a28c6ecce8a7ed9257d$0 = new User$$ExternalSyntheticLambda0(2);
    public static final User$$ExternalSyntheticLambda0 INSTANCE$com$google$firebase$crashlytics$internal$persistence$CrashlyticsReportPersistence$$InternalSyntheticLambda$0$478bfa79835aa20a282f96fe54a891294aa9c019c1461f17b4428ebbaf8c5d9a$1 = new User$$ExternalSyntheticLambda0(3);
    /**
     * Read on every compare call to pick the branch; it is final, so an instance's ordering never
     * changes.
     */
    public final /* synthetic */ int switching_field;

    public /* synthetic */ User$$ExternalSyntheticLambda0(int i) {
        this.switching_field = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                // Negating Long.compare reverses the order: times 200 and 100 give 1, negated to
                // -1, so the later login sorts first; Long.compare only returns -1, 0 or 1, so
                // negation cannot overflow.
                return -Long.compare(((User) obj).getLastLoggedInDate().getTime(), ((User) obj2).getLastLoggedInDate().getTime());
            case 1:
                return SessionReportingCoordinator.$r8$lambda$qtBi7xGfVzzpU5rwhKDFPR0ZJaQ((CrashlyticsReport.CustomAttribute) obj, (CrashlyticsReport.CustomAttribute) obj2);
            case 2:
                return CrashlyticsReportPersistence.$r8$lambda$BJjCaTKwZBDrL4FuuJih4J3qP6E((File) obj, (File) obj2);
            default:
                // Any selector other than 0, 1 or 2 lands here, which for the shown constants
                // means 3.
                return CrashlyticsReportPersistence.$r8$lambda$n3pLmsPsV_a9XZY5T7lAH7PN0HQ((File) obj, (File) obj2);
        }
    }
}
