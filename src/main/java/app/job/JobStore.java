/*
 * Keeps pending job requests in memory, indexed two ways: a map keyed by each job's tag and a tree
 * set ordered by priority, creation time and insertion id. Each add, put and remove updates both
 * structures together so they hold the same jobs. Queries walk the ordered set and test each job
 * with matches2 against a JobContext. pickJob takes and removes the first match, countMatches
 * counts jobs of one group tag once, and getNextRunTime finds the soonest time among jobs that
 * could run later.
 */
package app.job;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;

import jobqueue.JobContext;
import jobqueue.JobRequest;
import jobqueue.JobStorage;
import pool.PoolWrapper;

public class JobStore implements JobStorage {
    /**
     * Keyed by getTag(), not by the job info id, so at most one stored job per tag.
     */
    public final Map<String, JobRequest> jobsById;
    // Higher priority first, then earlier creation time, then earlier insertion.
    public final TreeSet<JobRequest> jobs = new TreeSet<>(new Comparator<JobRequest>() {
        @Override
        public int compare(JobRequest job1, JobRequest job2) {
            // Jobs with the same job info id compare as equal, so the set keeps only one of them.
            if (job1.getJobInfo().getId().equals(job2.getJobInfo().getId())) {
                return 0;
            }
            int result = compareInts(job1.getPriority(), job2.getPriority());
            if (result != 0) {
                return result;
            }
            int result2 = -compareLongs(job1.getCreatedAt(), job2.getCreatedAt());
            if (result2 != 0) {
                return result2;
            }
            // Unboxes the internal id, so every job in the set needs one; add assigns it, and put
            // only skips add when it is already set.
            return -compareLongs(job1.getInternalId(), job2.getInternalId());
        }

        public final int compareInts(int x, int y) {
            if (x > y) {
                return -1;
            }
            return y > x ? 1 : 0;
        }

        public final int compareLongs(long x, long y) {
            if (x > y) {
                return -1;
            }
            return y > x ? 1 : 0;
        }
    });
    /**
     * Starts at 0, so the first id given out is 1; incrementAndGet keeps ids unique across
     * threads.
     */
    public final AtomicLong idCounter = new AtomicLong(0);
    /**
     * Scratch list for countMatches only, emptied before and after each call.
     */
    public final List<String> seenTags = new ArrayList();
    /**
     * Written as the last run time of every picked job, in place of the context's clock.
     */
    public final long startTime;

    public JobStore(PoolWrapper poolWrapper, long startTime) {
        this.jobsById = new HashMap();
        this.startTime = startTime;
    }

    @Override
    public JobRequest getJob(@NonNull String jobId) {
        return this.jobsById.get(jobId);
    }

    @Override
    public JobRequest pickJob(@NonNull JobContext context) {
        // The set iterates in priority order, so the first match is the best candidate.
        JobRequest candidate = null;
        Iterator<JobRequest> it = this.jobs.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            JobRequest request = it.next();
            if (matches2(request, context, false)) {
                candidate = request;
                break;
            }
        }
        if (candidate != null) {
            // Taken out of both the map and the set, so a picked job is no longer counted or
            // matched until it is put back.
            remove(candidate);
            candidate.setRunCount(candidate.getRunCount() + 1);
            candidate.setLastRunTime(this.startTime);
        }
        return candidate;
    }

    @Override
    public boolean put(@NonNull JobRequest job) {
        // A job without an internal id has never been added, so it takes add's path, which assigns
        // an id and rejects a duplicate tag.
        if (job.getInternalId() == null) {
            return add(job);
        }
        JobRequest other = this.jobsById.get(job.getTag());
        // The old entry must leave the tree set too; a map put alone would leave it in the set
        // beside the new one.
        if (other != null) {
            remove(other);
        }
        this.jobsById.put(job.getTag(), job);
        this.jobs.add(job);
        return true;
    }

    @Override
    public int countMatches(@NonNull JobContext context) {
        this.seenTags.clear();
        int count = 0;
        for (JobRequest job : this.jobs) {
            String tag = job.getGroupTag();
            // With group "a" on two matching jobs and no group on a third, the count is 2, not 3.
            if ((tag == null || !this.seenTags.contains(tag)) && matches2(job, context, false)) {
                count++;
                if (tag != null) {
                    this.seenTags.add(tag);
                }
            }
        }
        this.seenTags.clear();
        return count;
    }

    @Override
    public void clear() {
        this.jobs.clear();
        this.jobsById.clear();
    }

    @Override
    public void cancel(JobRequest request) {
        remove(request);
    }

    @Override
    @NonNull
    public Set<JobRequest> getMatchingJobs(@NonNull JobContext context) {
        // A new set each call, so the caller can change it without touching the store.
        Set<JobRequest> requests = new HashSet<>();
        for (JobRequest request : this.jobs) {
            if (matches2(request, context, false)) {
                requests.add(request);
            }
        }
        return requests;
    }

    @Override
    public Long getNextRunTime(@NonNull JobContext context) {
        Long nextRunTime = null;
        for (JobRequest job : this.jobs) {
            if (matches2(job, context, true)) {
                // isRetry is true only for a retryable job that also matches now, not just in
                // future mode.
                boolean isRetry = job.isRetryable() && matches2(job, context, false);
                boolean isReady = job.isPeriodic() == isRetry;
                // Non-periodic and not retrying, or periodic and retrying, uses the smaller of
                // earliest and latest; periodic alone uses earliest; retrying alone uses latest.
                // The minimum over all matches is returned, or null if none match.
                long futureDelay = isReady ? Math.min(job.getEarliestTime(), job.getLatestTime()) : job.isPeriodic() ? job.getEarliestTime() : job.getLatestTime();
                if (nextRunTime == null || futureDelay < nextRunTime.longValue()) {
                    nextRunTime = Long.valueOf(futureDelay);
                }
            }
        }
        return nextRunTime;
    }

    @Override
    public boolean add(@NonNull JobRequest job) {
        // The id is assigned before the duplicate check, so the counter still advances when the
        // add throws.
        job.setInternalId(this.idCounter.incrementAndGet());
        if (this.jobsById.get(job.getTag()) != null) {
            throw new IllegalArgumentException("cannot add a job with the same id twice");
        }
        this.jobsById.put(job.getTag(), job);
        this.jobs.add(job);
        return true;
    }

    @Override
    public void remove(@NonNull JobRequest job) {
        this.jobsById.remove(job.getTag());
        this.jobs.remove(job);
    }

    @Override
    public void replace(@NonNull JobRequest newJob, @NonNull JobRequest oldJob) {
        // Old job goes first so a new job with the same tag does not trip add's duplicate check.
        remove(oldJob);
        add(newJob);
    }

    @Override
    public int count() {
        return this.jobs.size();
    }

    // Checks a job against the context's time, group, tag and filter constraints.
    public static boolean matches2(JobRequest request, JobContext context, boolean futureOnly) {
        boolean isFuture;
        // The flag is false only when the job is still too early; in future mode a periodic job is
        // never too early. With current time 100, earliest 150 and futureOnly false, it is false.
        if (context.getCurrentTime() < request.getEarliestTime() && (!futureOnly || !request.isPeriodic())) {
            isFuture = false;
        } else {
            isFuture = true;
        }
        // A too-early job still passes if the available time covers its minimum interval; with
        // available 30 and minimum 50 it is rejected.
        if (!isFuture && context.getAvailableTime() < request.getMinInterval()) {
            return false;
        }
        // Context tags act as excluded groups, and a job whose latest time is past the cutoff is
        // rejected.
        if ((context.getCutoff() != null && request.getLatestTime() > context.getCutoff().longValue()) || (request.getGroupTag() != null && context.getTags().contains(request.getGroupTag()))) {
            return false;
        }
        if (context.getExcludedTags().contains(request.getTag())) {
            return false;
        }
        if (context.getTagMatcher() != null) {
            // With a matcher set, a job needs a filter and the context a non-empty search term
            // before the matcher is asked.
            return request.getFilter() != null && !context.getSearchTerm().isEmpty() && context.getTagMatcher().matches(context.getSearchTerm(), request.getFilter());
        } else {
            return true;
        }
    }
}
