package be.garvevel.mobile.modules.mydoc.upload;

// Marker type used by the generated builder constructor.
public class DaggerMyDocUploadContract_Component$1 {
}
