package unnamed;

/**
 * Run-time permission helper the camera and share plugins keep (CameraPlugin, ShareButtonPlugin).
 * No caller calls a member of it yet.
 */
public class PermissionChecker2 {
}
