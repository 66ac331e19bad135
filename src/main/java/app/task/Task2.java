/*
 * A no-argument callback; EMPTY is a shared instance that does nothing.
 */
package app.task;

public interface Task2 {
    void run();


    Task2 EMPTY = new Task2() {
        @Override
        public void run() {
            /*empty*/
        }
    };
}
