/*
 * One process-wide pool that runs tasks on background threads. getInstance gives the single
 * helper, and execute builds the ThreadPoolExecutor on first use, sized from the processor count.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHelper {
	
	private ExecutorService executor;

	private static int corePoolSize;
	
	private static int maxPoolSize = 0;
	
	private static int queueCapacity = 0;
	
	private static ThreadPoolHelper instance;

	static {
		corePoolSize = 0;
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{24716, 24717});
		__clinit__();
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	static void __clinit__() {
		// With 4 processors this gives a core of 4, a maximum of 5 and a queue of 9.
		corePoolSize = Runtime.getRuntime().availableProcessors();
		maxPoolSize = corePoolSize + 1;
		queueCapacity = corePoolSize * 2 + 1;
	}
	
	public static synchronized ThreadPoolHelper getInstance(){
		if(instance == null){
			instance = new ThreadPoolHelper();
		}
		return instance;
	}

	private ThreadPoolHelper(){
	}
	
    public synchronized void execute(Runnable task) {
        if (executor == null) {
            // A thread beyond the core is added only when the queue is full. With 4 processors, 5
            // running plus 9 queued tasks fill the pool, and the next task is rejected with
            // RejectedExecutionException. Threads above the core end after 60 s idle.
            executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 60, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(queueCapacity));
        }
        executor.execute(task);
    }

}
