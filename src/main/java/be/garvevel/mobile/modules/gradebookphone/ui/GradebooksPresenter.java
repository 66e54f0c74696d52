/*
 * Drives the gradebook navigation screen. loadGradebooks fetches the user's models and then the
 * shared gradebooks, flattens the model/group/class tree with getMyGradebooks and hands the
 * combined list to the view. Tapping an item calls one of the open overloads, which stores the
 * chosen GradebookContext and display name in fields. checkCourses then gathers the matching
 * courses and either opens the gradebook, asks the user to pick courses, or reports that there are
 * none. coursesPicked relies on those same fields, so an open call must come first, and every
 * method that walks mModels needs a successful load beforehand.
 */
package be.garvevel.mobile.modules.gradebookphone.ui;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.model.gradebook.Clazz;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Group;
import be.garvevel.mobile.model.gradebook.Model;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookAdapter;
import be.garvevel.mobile.modules.gradebookphone.GradebookData;
import be.garvevel.mobile.services.interfaces.GradebookRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.inject.Inject;

public class GradebooksPresenter extends RxMvpBasePresenter<GradebooksContract$View> implements GradebooksContract$Presenter {
    public final GradebookRepository gradebookService;
    public final SchedulerProvider schedulerProvider;
    /**
     * Set by the navigation callback in loadGradebooks and null until that first succeeds.
     */
    public List<Model> mModels;
    /**
     * Title passed to showGradebook; set by open(Clazz) and open(Group) but not by
     * open(SharedGradebook).
     */
    public String mGroupClassName;
    /**
     * The currently opened target, which checkCourses compares with equals to find its courses.
     */
    public GradebookContext mGradebookContext;
    /**
     * Set once the shared-gradebook request succeeds; open(SharedGradebook) hands a copy of it to
     * the view.
     */
    public List<SharedGradebook> mSharedGradebooks;

    @Inject
    public GradebooksPresenter(GradebookRepository gradebookService, SchedulerProvider schedulerProvider) {
        this.gradebookService = gradebookService;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Collects the courses that belong to mGradebookContext. A group context is built with the
     * group's name as its third part while a class context uses the class id, so a group match
     * takes the courses of all its classes and a class match takes only that class's. The TreeSet
     * drops courses that compare equal, so a course in two classes of one group appears once, and
     * the result is in Course's natural order.
     */
    public final void checkCourses() {
        TreeSet<Course> courses = new TreeSet<>();
        for (Model model : mModels) {
            for (Group group : model.getGroups()) {
                GradebookContext groupContext = new GradebookContext(model.getId(), group.getId(), group.getName());
                if (groupContext.equals(mGradebookContext)) {
                    for (Clazz clazz : group.getClasses()) {
                        courses.addAll(clazz.getCourses());
                    }
                } else {
                    for (Clazz clazz : group.getClasses()) {
                        GradebookContext classContext = new GradebookContext(model.getId(), group.getId(), clazz.getId());
                        if (classContext.equals(mGradebookContext))
                            courses.addAll(clazz.getCourses());
                    }
                }
            }
        }

        // Zero courses shows a message, exactly one opens the gradebook directly, and two or more
        // let the user choose; e.g. a group whose classes hold {A, B} and {B} yields {A, B} and
        // shows the picker.
        if (courses.size() == 0) {
            if (isViewAttached()) {
                getView().showNoCoursesFoundMessage();
            }
        } else if (courses.size() == 1) {
            if (isViewAttached()) {
                getView().showGradebook(mGroupClassName, mGradebookContext, new ArrayList<Course>(courses), getMyGradebooks(false));
            }
        } else {
            if (isViewAttached()) {
                getView().showCoursesPicker(new ArrayList<>(courses));
            }
        }
    }

    @Override
    public void coursesPicked(List<Course> courses) {
        // An empty selection opens nothing.
        if (isViewAttached() && !courses.isEmpty()) {
            getView().showGradebook(mGroupClassName, mGradebookContext, courses, getMyGradebooks(false));
        }
    }

    /**
     * Flattens mModels depth-first into one list: each model, then each of its groups, then copies
     * of that group's classes. It also writes the parent ids onto the original groups and classes,
     * which open(Group) and open(Clazz) later read to rebuild a GradebookContext. With
     * reuseCourses false, each class copy gets new Course objects holding only id and name, so the
     * view can change them without touching the loaded models.
     */
    public final List<GradebookAdapter.IGradebook> getMyGradebooks(boolean reuseCourses) {
        final ArrayList<GradebookAdapter.IGradebook> gradebooksList;

        gradebooksList = new ArrayList<>();
        for (Model model : mModels) {
            gradebooksList.add(model);

            for (Group group : model.getGroups()) {
                group.setModelId(model.getId());

                // A group with a negative id gets no list entry of its own, but its classes are
                // still added.
                if (group.getId() >= 0) {
                    gradebooksList.add(group);
                }

                for (Clazz clazz : group.getClasses()) {
                    clazz.setModelId(model.getId());
                    clazz.setGroupId(group.getId());

                    List<Course> clientList;

                    // loadGradebooks passes true and shares the loaded course lists; the
                    // showGradebook callers pass false.
                    if (reuseCourses) clientList = clazz.getCourses();
                    else {
                        clientList = new ArrayList<>();
                        for (Course course : clazz.getCourses())
                            clientList.add(new Course(course.getId(), course.getName()));
                    }

                    Clazz clientClazz = new Clazz(clazz.getId(), clazz.getClassname(), clazz.getIcon(), clientList, model.getId(), group.getId());
                    gradebooksList.add(clientClazz);
                }
            }
        }

        return gradebooksList;
    }

    @Override
    public void loadGradebooks(boolean forceRefresh) {
        // showLoading is called before any attachment check, so the view must be attached when
        // this starts.
        getView().showLoading(forceRefresh);

        addDisposable(gradebookService.getNavigation()
                .compose(schedulerProvider.<List<Model>>singleTransformIoToUi())
                .subscribe(
                        new Consumer<List<Model>>() {
                            @Override
                            public void accept(final List<Model> models) throws Exception {
                                // Stored both in the GradebookData singleton and locally;
                                // checkCourses and getMyGradebooks read the local copy.
                                GradebookData.getInstance().models = models;
                                mModels = models;

                                // The shared request starts only after navigation succeeds, so the
                                // list is built from both results; a failure here goes to
                                // newErrorMessageHandler instead of the status-code handler below.
                                addDisposable(gradebookService.getGradebookShared()
                                        .compose(schedulerProvider.<List<SharedGradebook>>singleTransformIoToUi())
                                        .subscribe(
                                                new Consumer<List<SharedGradebook>>() {
                                                    @Override
                                                    public void accept(List<SharedGradebook> sharedGradebooks) throws Exception {
                                                        mSharedGradebooks = sharedGradebooks;

                                                        ArrayList<GradebookAdapter.IGradebook> allGradebooks = new ArrayList<>();
                                                        allGradebooks.addAll(getMyGradebooks(true));
                                                        // Own gradebooks come first, shared ones after them.
                                                        if (!mSharedGradebooks.isEmpty())
                                                            allGradebooks.addAll(mSharedGradebooks);

                                                        if (isViewAttached()) {
                                                            if (allGradebooks.isEmpty()) {
                                                                getView().showEmpty();
                                                            } else {
                                                                getView().setData(allGradebooks);
                                                                getView().showContent();
                                                            }
                                                        }
                                                    }
                                                },
                                                newErrorMessageHandler()
                                        )
                                );
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable t) {
                                if (isViewAttached()) {
                                    // The HTTP status code of the failed navigation request is
                                    // passed to the view.
                                    final int statusCode = OkHttpUtils.getStatusCodeFromThrowable(t);
                                    getView().showWebserviceFailure(statusCode);
                                }
                            }
                        }
                ));
    }

    @Override
    public void open(SharedGradebook gradebook) {
        // A shared gradebook carries its own model, group, class and course ids, so it skips
        // checkCourses and opens with a single course whose name is null.
        mGradebookContext = new GradebookContext(
                gradebook.getNavigation().getData().getModelID(),
                gradebook.getNavigation().getData().getGroupID(),
                gradebook.getNavigation().getData().getClassID());
        Course course = new Course(gradebook.getNavigation().getData().getCourseID(), null);
        ArrayList<Course> courses = new ArrayList<>();
        courses.add(course);
        if (isViewAttached()) {
            // The view gets its own copy of the shared list.
            getView().showSharedGradebook(gradebook.getText(), gradebook, mGradebookContext, courses, new ArrayList<>(mSharedGradebooks));
        }
    }

    @Override
    public void open(Clazz clazz) {
        // These ids come from the setModelId/setGroupId calls in getMyGradebooks, so the class
        // must come from that list.
        long classID = clazz.getId();
        long groupID = clazz.getGroupId();
        long modelID = clazz.getModelId();
        mGroupClassName = clazz.getName();
        mGradebookContext = new GradebookContext(modelID, groupID, classID);
        checkCourses();
    }

    @Override
    public void open(Group group) {
        long groupID = group.getId();
        long modelID = group.getModelId();
        mGroupClassName = group.getName();
        // Unlike open(Clazz), the third part is the group name, matching how checkCourses builds
        // group contexts.
        mGradebookContext = new GradebookContext(modelID, groupID, group.getName());
        checkCourses();
    }
}
