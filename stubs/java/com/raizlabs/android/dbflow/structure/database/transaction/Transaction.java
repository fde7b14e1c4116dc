// Stands in for DBFlow 4's Transaction.
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** execute() queues the work on one background thread ("DBFlow Transaction Queue"), in start order; the callback goes to the main thread. */
public final class Transaction {
    public interface Success {
        void onSuccess(Transaction transaction);
    }

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "DBFlow Transaction Queue");
        thread.setDaemon(true);
        return thread;
    });

    private final Builder builder;

    private Transaction(Builder builder) {
        this.builder = builder;
    }

    public void execute() {
        QUEUE.execute(() -> {
            Runnable callback;
            try {
                builder.database.executeTransaction(builder.work);
                // In this stub, a null success callback throws on the main thread; DBFlow skips
                // the call when none is set.
                callback = () -> builder.success.onSuccess(this);
            } catch (Throwable e) {
                callback = () -> builder.error.onError(this, e);
            }
            new Handler(Looper.getMainLooper()).post(callback);
        });
    }

    public static final class Builder {
        private final ITransaction work;
        private final DatabaseDefinition database;
        private Success success;
        private Error error;

        public Builder(ITransaction work, DatabaseDefinition database) {
            this.work = work;
            this.database = database;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
