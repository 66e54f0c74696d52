package be.garvevel.mobile.modules.myCourses.conference;

// Marker type used by the generated builder constructor.
public class DaggerConferenceContract_Component$1 {
}
