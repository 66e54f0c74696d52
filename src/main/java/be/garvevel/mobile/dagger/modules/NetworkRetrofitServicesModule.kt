/*
 * Turns Retrofit service interfaces into injectable objects for a Dagger graph. Every provider
 * takes the single Retrofit instance that the graph supplies and calls create on one interface, so
 * all the services share its base URL, converters and HTTP client. The module holds no state, and
 * its methods do not depend on each other. Dagger calls each provider the first time something
 * asks for that service type, and the @Singleton scope keeps that result for the life of the
 * component.
 */
package be.garvevel.mobile.dagger.modules

import be.garvevel.mobile.feature.studentsupport.data.StudentSupportRemoteDataSource
import be.garvevel.mobile.modules.goal.GoalService
import be.garvevel.mobile.modules.parentcontact.data.ParentContactService
import be.garvevel.mobile.modules.planner.data.PlannerService
import be.garvevel.mobile.modules.presence.data.PresenceService
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchService
import be.garvevel.mobile.modules.reservation.data.ReservationService
import be.garvevel.mobile.modules.results.data.ResultsService
import be.garvevel.mobile.network.interfaces.retrofit.AccountService
import be.garvevel.mobile.network.interfaces.retrofit.HelpdeskService
import be.garvevel.mobile.network.interfaces.retrofit.HomeService
import be.garvevel.mobile.network.interfaces.retrofit.IntradeskService
import be.garvevel.mobile.network.interfaces.retrofit.MyDocumentsService
import be.garvevel.mobile.network.interfaces.retrofit.UploadServiceJava
import be.garvevel.mobile.network.services.ConferenceService
import be.garvevel.mobile.network.services.LiveService
import be.garvevel.mobile.network.services.UploadService
import be.garvevel.mobile.network.services.UserCardService
import be.garvevel.mobile.services.retrofit.AgendaService
import be.garvevel.mobile.services.retrofit.CoursesService
import be.garvevel.mobile.services.retrofit.GradebookService
import be.garvevel.mobile.services.retrofit.GradesService
import be.garvevel.mobile.services.retrofit.HomePageService
import be.garvevel.mobile.services.retrofit.IntrolutionService
import be.garvevel.mobile.services.retrofit.LvsService
import be.garvevel.mobile.services.retrofit.MessagesService
import be.garvevel.mobile.services.retrofit.NewsService
import be.garvevel.mobile.services.retrofit.TeacherService
import be.garvevel.mobile.services.retrofit.TimetableService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
class NetworkRetrofitServicesModule {

    /**
     * Each provider follows this pattern. Retrofit.create returns a dynamic proxy for the
     * interface, and it throws IllegalArgumentException if the class is not an interface. By
     * default, Retrofit does not check a method's HTTP annotations when the proxy is created, only
     * when that method is first called, so a broken endpoint declaration shows up at that call
     * rather than at injection.
     */
    @Provides
    @Singleton
    internal fun provideAccountService(retrofit: Retrofit): AccountService = retrofit.create(AccountService::class.java)
    @Provides
    @Singleton
    internal fun provideAgendaService(retrofit: Retrofit): AgendaService = retrofit.create(AgendaService::class.java)
    @Provides
    @Singleton
    internal fun provideConferenceService(retrofit: Retrofit): ConferenceService = retrofit.create(ConferenceService::class.java)
    @Provides
    @Singleton
    internal fun provideCoursesService(retrofit: Retrofit): CoursesService = retrofit.create(CoursesService::class.java)
    @Provides
    @Singleton
    internal fun provideGoalService(retrofit: Retrofit): GoalService = retrofit.create(GoalService::class.java)
    @Provides
    @Singleton
    internal fun provideGradebookService(retrofit: Retrofit): GradebookService = retrofit.create(GradebookService::class.java)
    @Provides
    @Singleton
    internal fun provideGradesService(retrofit: Retrofit): GradesService = retrofit.create(GradesService::class.java)
    @Provides
    @Singleton
    internal fun provideHelpdeskService(retrofit: Retrofit): HelpdeskService = retrofit.create(HelpdeskService::class.java)
    @Provides
    @Singleton
    internal fun provideHomePageService(retrofit: Retrofit): HomePageService = retrofit.create(HomePageService::class.java)
    @Provides
    @Singleton
    internal fun provideHomeService(retrofit: Retrofit): HomeService = retrofit.create(HomeService::class.java)
    @Provides
    @Singleton
    internal fun provideIntradeskService(retrofit: Retrofit): IntradeskService = retrofit.create(IntradeskService::class.java)
    /**
     * The return type is the binding key. Each type may be provided only once in the graph, so
     * adding a second provider for any of these types fails the Dagger build.
     */
    @Provides
    @Singleton
    internal fun provideIntrolutionService(retrofit: Retrofit): IntrolutionService = retrofit.create(IntrolutionService::class.java)
    @Provides
    @Singleton
    internal fun provideLiveService(retrofit: Retrofit): LiveService = retrofit.create(LiveService::class.java)
    @Provides
    @Singleton
    internal fun provideLvsService(retrofit: Retrofit): LvsService = retrofit.create(LvsService::class.java)
    @Provides
    @Singleton
    internal fun provideMessagesService(retrofit: Retrofit): MessagesService = retrofit.create(MessagesService::class.java)
    @Provides
    @Singleton
    internal fun provideMyDocumentsService(retrofit: Retrofit): MyDocumentsService = retrofit.create(MyDocumentsService::class.java)
    @Provides
    @Singleton
    internal fun provideNewsService(retrofit: Retrofit): NewsService = retrofit.create(NewsService::class.java)
    @Provides
    @Singleton
    internal fun provideParentContactService(retrofit: Retrofit): ParentContactService = retrofit.create(ParentContactService::class.java)
    @Provides
    @Singleton
    internal fun providePlannerService(retrofit: Retrofit): PlannerService = retrofit.create(PlannerService::class.java)
    @Provides
    @Singleton
    internal fun providePresenceService(retrofit: Retrofit): PresenceService = retrofit.create(PresenceService::class.java)
    @Provides
    @Singleton
    internal fun provideQuickSearchService(retrofit: Retrofit): QuickSearchService = retrofit.create(QuickSearchService::class.java)
    @Provides
    @Singleton
    internal fun provideReservationService(retrofit: Retrofit): ReservationService = retrofit.create(ReservationService::class.java)
    @Provides
    @Singleton
    internal fun provideResultsService(retrofit: Retrofit): ResultsService = retrofit.create(ResultsService::class.java)
    /**
     * This type is created the same way as the others, so it must be a Retrofit-annotated
     * interface, not a class. Its data-source name does not change how it is built or bound.
     */
    @Provides
    @Singleton
    internal fun provideStudentSupportRemoteDataSource(retrofit: Retrofit): StudentSupportRemoteDataSource = retrofit.create(StudentSupportRemoteDataSource::class.java)
    @Provides
    @Singleton
    internal fun provideTeacherService(retrofit: Retrofit): TeacherService = retrofit.create(TeacherService::class.java)
    @Provides
    @Singleton
    internal fun provideTimetableService(retrofit: Retrofit): TimetableService = retrofit.create(TimetableService::class.java)
    /**
     * UploadService and UploadServiceJava are different types, so both bindings exist side by
     * side. Each is resolved on its own, even though both come from the same Retrofit instance.
     */
    @Provides
    @Singleton
    internal fun provideUploadService(retrofit: Retrofit): UploadService = retrofit.create(UploadService::class.java)
    @Provides
    @Singleton
    internal fun provideUploadServiceJava(retrofit: Retrofit): UploadServiceJava = retrofit.create(UploadServiceJava::class.java)
    @Provides
    @Singleton
    internal fun provideUserCardService(retrofit: Retrofit): UserCardService = retrofit.create(UserCardService::class.java)
}
