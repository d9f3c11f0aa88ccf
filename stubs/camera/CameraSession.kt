// Stand-in for the camera library's capture session, which updates its config on its executor.
package camera

import java.util.concurrent.Executor

class CameraSession(val executor: Executor)
