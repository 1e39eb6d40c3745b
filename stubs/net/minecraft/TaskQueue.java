// Stand-in for the game's task executor, shared by the client and the server: tasks run on the next tick.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class TaskQueue {
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (int queued = tasks.size(); queued > 0; queued--) {
            tasks.poll().run();
        }
    }
}
