/*
 * Holds the settings of one repeating job: a fixed id, plus a name, run count, start delay and
 * repeat interval. All are set once in the constructor and only read back through getters.
 */
package top.evvetix.autobot.model;

public class Task {

    private final int id;//任务唯一 id

    private String name;//任务名，可表示任务描述

    private int loopCount;//运行次数

    private long delay;//延时启动

    private long interval;//循环间隔

    /**
     * Values are stored as passed with no range checks, so zero or negative counts and times are
     * kept unchanged.
     */
    public Task(int id, String name, int loopCount, long delay, long interval) {
        this.id = id;
        this.name = name;
        this.loopCount = loopCount;
        this.delay = delay;
        this.interval = interval;
    }

    public long getDelay() {
        return delay;
    }

    public int getId() {
        return id;
    }

    public long getInterval() {
        return interval;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public String getName() {
        return name;
    }
}
