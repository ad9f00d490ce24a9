/*
 * estask: the session launcher that the CCL server runs (SessionMessageHandler,
 * ESExecMessageHandler, ESExecFuncMessageHandler).
 *
 *   estask <server host> <server port> <logs path>
 *
 * It connects back to the server, reads one length-prefixed request (fields separated by NUL;
 * the first field names the kind) and serves it:
 *   jsession  starts a JVM with com.ibm.es.ccl.sessionwrapper.MessageDispatcher, which connects
 *             to a port of this process; the bytes of both connections are relayed until one
 *             side closes. The session's process id is the id of this process.
 *   csession  loads a shared library and calls its functions by name for each request.
 *   e         runs an executable as the session process.
 *   exec      runs a command line once, if validateuser (beside this program) accepts the request's
 *             user ID and password; its output goes to this process's output and its exit
 *             code is this process's exit code.
 *   jexec     calls one method of a Java class once (through MessageDispatcher).
 *   cexec     calls one function of a shared library once.
 *
 *   estask <server host> <port> <logs path> <domain> <uid> <password> <java class> <class path>
 *          <libpath> <path> <initial heap> <max heap>
 * starts a stand-alone Java session: MessageDispatcher for the class, connecting to <port>
 * itself; this process waits for it and exits with its exit code.
 *
 * A library function has the form
 *   int fn(const char *in, int inLength, char **out, int *outLength)
 * and returns the response code; *out is allocated with malloc (or left NULL).
 */
#include <arpa/inet.h>
#include <dlfcn.h>
#include <errno.h>
#include <fcntl.h>
#include <libgen.h>
#include <netdb.h>
#include <netinet/in.h>
#include <poll.h>
#include <signal.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/types.h>
#include <sys/wait.h>
#include <unistd.h>

#define RC_LOAD_FAILED   251658485   /* the session class or library could not be loaded */
#define RC_START_FAILED  251658504   /* the session process could not be started */
#define RC_NO_FUNCTION   251658479   /* no such function in the library */

typedef int (*session_fn)(const char *in, int inLength, char **out, int *outLength);

static char exeDir[4096] = ".";

static int readFully(int fd, void *buf, size_t len)
{
    char *p = buf;
    while (len > 0) {
        ssize_t n = read(fd, p, len);
        if (n < 0 && errno == EINTR)
            continue;
        if (n <= 0)
            return -1;
        p += n;
        len -= (size_t) n;
    }
    return 0;
}

static int writeFully(int fd, const void *buf, size_t len)
{
    const char *p = buf;
    while (len > 0) {
        ssize_t n = write(fd, p, len);
        if (n < 0 && errno == EINTR)
            continue;
        if (n <= 0)
            return -1;
        p += n;
        len -= (size_t) n;
    }
    return 0;
}

static int readInt(int fd, int32_t *value)
{
    uint32_t v;
    if (readFully(fd, &v, 4) != 0)
        return -1;
    *value = (int32_t) ntohl(v);
    return 0;
}

static int writeText(int fd, const char *fmt, long a, long b, const char *c)
{
    char line[8192];
    int n = snprintf(line, sizeof line, fmt, a, b, c);
    return writeFully(fd, line, (size_t) n);
}

static int connectTo(const char *host, const char *port)
{
    struct addrinfo hints, *res, *ai;
    int fd = -1;
    memset(&hints, 0, sizeof hints);
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host, port, &hints, &res) != 0)
        return -1;
    for (ai = res; ai != NULL; ai = ai->ai_next) {
        fd = socket(ai->ai_family, ai->ai_socktype, ai->ai_protocol);
        if (fd < 0)
            continue;
        if (connect(fd, ai->ai_addr, ai->ai_addrlen) == 0)
            break;
        close(fd);
        fd = -1;
    }
    freeaddrinfo(res);
    return fd;
}

/* splits the request into its NUL-terminated fields */
static int splitFields(char *buf, int len, char **fields, int max)
{
    int count = 0, start = 0, i;
    for (i = 0; i < len && count < max; i++) {
        if (buf[i] == 0) {
            fields[count++] = buf + start;
            start = i + 1;
        }
    }
    return count;
}

static void *openLibrary(const char *name)
{
    char path[8192];
    char file[4096];
    void *handle;
    if (strchr(name, '/') != NULL || strstr(name, ".so") != NULL)
        snprintf(file, sizeof file, "%s", name);
    else
        snprintf(file, sizeof file, "lib%s.so", name);   /* as System.mapLibraryName */
    handle = dlopen(file, RTLD_NOW);
    if (handle == NULL && strchr(file, '/') == NULL) {
        snprintf(path, sizeof path, "%s/%s", exeDir, file);
        handle = dlopen(path, RTLD_NOW);
    }
    return handle;
}

/* reads one request: hash, 36-byte function name, argument bytes */
static int readRequest(int fd, int32_t *hash, char *name, char **args, int32_t *argLength)
{
    int32_t total;
    if (readInt(fd, &total) != 0 || readInt(fd, hash) != 0)
        return -1;
    if (readFully(fd, name, 36) != 0)
        return -1;
    name[36] = 0;
    if (readInt(fd, argLength) != 0)
        return -1;
    *args = malloc((size_t) (*argLength > 0 ? *argLength : 1));
    if (*argLength > 0 && readFully(fd, *args, (size_t) *argLength) != 0)
        return -1;
    return 0;
}

/* calls the function and writes the response: hash, call rc, function rc, length[, 0, data] */
static int callAndRespond(int fd, void *lib, int32_t hash, const char *name, char *args, int32_t argLength)
{
    session_fn fn = (session_fn) dlsym(lib, name);
    char *out = NULL;
    int outLength = 0, rc;
    if (fn == NULL)
        return writeText(fd, "%ld\n%ld\n0\n0\n%s", hash, RC_NO_FUNCTION, "");
    rc = fn(args, argLength, &out, &outLength);
    if (out == NULL || outLength <= 0) {
        free(out);
        return writeText(fd, "%ld\n0\n%ld\n0\n%s", hash, rc, "");
    }
    if (writeText(fd, "%ld\n0\n%ld\n", hash, rc, "") != 0
        || writeText(fd, "%ld\n%ld\n%s", outLength, 0, "") != 0
        || writeFully(fd, out, (size_t) outLength) != 0) {
        free(out);
        return -1;
    }
    free(out);
    return 0;
}

static void cSession(int server, const char *library)
{
    void *lib = openLibrary(library);
    if (lib == NULL) {
        writeText(server, "%ld\n%ld\n%s\n", RC_LOAD_FAILED, (long) getpid(), dlerror());
        return;
    }
    writeText(server, "%ld\n%ld\n%s\n", 0, (long) getpid(), "okay");
    for (;;) {
        int32_t hash, argLength;
        char name[37];
        char *args = NULL;
        if (readRequest(server, &hash, name, &args, &argLength) != 0) {
            free(args);
            break;
        }
        if (callAndRespond(server, lib, hash, name, args, argLength) != 0) {
            free(args);
            break;
        }
        free(args);
    }
}

static void cExec(int server, const char *library, const char *function)
{
    int32_t hash, argLength, end;
    char name[37];
    char *args = NULL;
    void *lib = openLibrary(library);
    if (readRequest(server, &hash, name, &args, &argLength) != 0)
        return;
    if (lib == NULL)
        writeText(server, "%ld\n%ld\n0\n0\n%s", hash, RC_LOAD_FAILED, "");
    else
        callAndRespond(server, lib, hash, function, args, argLength);
    free(args);
    readInt(server, &end);
}

/* relays bytes between two sockets until one side closes */
static void relay(int a, int b)
{
    char buf[65536];
    struct pollfd fds[2];
    fds[0].fd = a;
    fds[0].events = POLLIN;
    fds[1].fd = b;
    fds[1].events = POLLIN;
    for (;;) {
        int i;
        if (poll(fds, 2, -1) < 0) {
            if (errno == EINTR)
                continue;
            return;
        }
        for (i = 0; i < 2; i++) {
            if (fds[i].revents & (POLLIN | POLLHUP | POLLERR)) {
                ssize_t n = read(fds[i].fd, buf, sizeof buf);
                if (n <= 0 || writeFully(fds[1 - i].fd, buf, (size_t) n) != 0)
                    return;
            }
        }
    }
}

/*
 * Starts MessageDispatcher for javaClass in a JVM and returns the connection it makes back,
 * or -1. The child's pid is stored in *child.
 */
static int startJava(const char *classPath, const char *javaClass, const char *libPath,
                     const char *initialHeap, const char *maxHeap, pid_t *child)
{
    struct sockaddr_in addr;
    socklen_t addrLength = sizeof addr;
    char portText[16], ppidText[32], xms[64], xmx[64], libOption[8192], cp[16384];
    const char *javaHome = getenv("JAVA_HOME");
    char java[4096];
    int listener = socket(AF_INET, SOCK_STREAM, 0), conn;
    memset(&addr, 0, sizeof addr);
    addr.sin_family = AF_INET;
    addr.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
    if (listener < 0 || bind(listener, (struct sockaddr *) &addr, sizeof addr) != 0
        || listen(listener, 1) != 0
        || getsockname(listener, (struct sockaddr *) &addr, &addrLength) != 0)
        return -1;
    snprintf(portText, sizeof portText, "%d", ntohs(addr.sin_port));
    snprintf(ppidText, sizeof ppidText, "%ld", (long) getpid());
    snprintf(xms, sizeof xms, "-Xms%sm", initialHeap && *initialHeap ? initialHeap : "16");
    snprintf(xmx, sizeof xmx, "-Xmx%sm", maxHeap && *maxHeap ? maxHeap : "128");
    snprintf(libOption, sizeof libOption, "-Djava.library.path=%s", libPath);
    snprintf(cp, sizeof cp, "%s", classPath);
    if (javaHome != NULL)
        snprintf(java, sizeof java, "%s/bin/java", javaHome);
    else
        snprintf(java, sizeof java, "java");
    *child = fork();
    if (*child == 0) {
        close(listener);
        execlp(java, java, xms, xmx, "-cp", cp, libOption,
               "com.ibm.es.ccl.sessionwrapper.MessageDispatcher",
               ppidText, portText, javaClass, libPath, (char *) NULL);
        perror("estask: exec java");
        _exit(127);
    }
    if (*child < 0)
        return -1;
    /* a JVM that ends without connecting (e.g. a class path it can't load) fails the start */
    for (;;) {
        struct pollfd p;
        p.fd = listener;
        p.events = POLLIN;
        if (poll(&p, 1, 500) > 0)
            break;
        if (waitpid(*child, NULL, WNOHANG) == *child) {
            close(listener);
            return -1;
        }
    }
    conn = accept(listener, NULL, NULL);
    close(listener);
    return conn;
}

static int readLine(int fd, char *line, size_t size)
{
    size_t i = 0;
    while (i + 1 < size) {
        char c;
        if (readFully(fd, &c, 1) != 0)
            return -1;
        if (c == '\n')
            break;
        line[i++] = c;
    }
    line[i] = 0;
    return 0;
}

static int runCommand(char *const argv[])
{
    int status;
    pid_t pid = fork();
    if (pid == 0) {
        execvp(argv[0], argv);
        perror("estask: exec");
        _exit(127);
    }
    if (pid < 0 || waitpid(pid, &status, 0) < 0)
        return 1;
    return WIFEXITED(status) ? WEXITSTATUS(status) : 1;
}

int main(int argc, char **argv)
{
    int32_t length;
    char *buf, *f[16];
    int count, server;
    char self[4096];
    ssize_t n;

    if (argc < 4) {
        fprintf(stderr, "usage: estask <server host> <server port> <logs path>\n");
        return 1;
    }
    n = readlink("/proc/self/exe", self, sizeof self - 1);
    if (n > 0) {
        self[n] = 0;
        snprintf(exeDir, sizeof exeDir, "%s", dirname(self));
    }
    setenv("ES_LOGS_PATH", argv[3], 1);
    signal(SIGPIPE, SIG_IGN);

    if (argc >= 13) {
        char xms[64], xmx[64], libOption[8192], ppid[32];
        char *cmd[] = { "java", xms, xmx, "-cp", argv[8], libOption,
                        "com.ibm.es.ccl.sessionwrapper.MessageDispatcher", ppid, argv[2], argv[7],
                        argv[9], NULL };
        snprintf(xms, sizeof xms, "-Xms%sm", argv[11]);
        snprintf(xmx, sizeof xmx, "-Xmx%sm", argv[12]);
        snprintf(libOption, sizeof libOption, "-Djava.library.path=%s", argv[9]);
        snprintf(ppid, sizeof ppid, "%ld", (long) getpid());
        return runCommand(cmd);
    }

    server = connectTo(argv[1], argv[2]);
    if (server < 0) {
        perror("estask: connect");
        return 1;
    }
    if (readInt(server, &length) != 0 || length <= 0)
        return 1;
    buf = calloc(1, (size_t) length + 1);
    if (readFully(server, buf, (size_t) length) != 0)
        return 1;
    count = splitFields(buf, length, f, 16);
    if (count < 1)
        return 1;

    if (strcmp(f[0], "csession") == 0 && count >= 3) {
        cSession(server, f[2]);
    } else if (strcmp(f[0], "cexec") == 0 && count >= 6) {
        cExec(server, f[4], f[5]);
    } else if (strcmp(f[0], "jsession") == 0 && count >= 11) {
        /* name, classpath, class, domain, uid, password, libpath, path, initial heap, max heap */
        pid_t child;
        int session = startJava(f[2], f[3], f[7], f[9], f[10], &child);
        if (session < 0) {
            writeText(server, "%ld\n%ld\n%s\n", RC_START_FAILED, (long) getpid(), "not okay");
            return 1;
        }
        relay(server, session);
        kill(child, SIGTERM);
        waitpid(child, NULL, 0);
    } else if (strcmp(f[0], "jexec") == 0 && count >= 11) {
        /* domain, uid, password, class, classpath, method, libpath, path, initial heap, max heap */
        pid_t child;
        char line[4096];
        int session = startJava(f[5], f[4], f[7], f[9], f[10], &child);
        int32_t hash, argLength;
        char name[37];
        char *args = NULL;
        if (readRequest(server, &hash, name, &args, &argLength) != 0)
            return 1;
        /* the startup lines of MessageDispatcher: return code, process id, text */
        if (session < 0 || readLine(session, line, sizeof line) != 0 || atoi(line) != 0) {
            writeText(server, "%ld\n%ld\n0\n0\n%s", hash, RC_LOAD_FAILED, "");
        } else {
            int32_t total = htonl(40 + argLength + 4), h = htonl(hash), a = htonl(argLength);
            readLine(session, line, sizeof line);
            readLine(session, line, sizeof line);
            writeFully(session, &total, 4);
            writeFully(session, &h, 4);
            writeFully(session, name, 36);
            writeFully(session, &a, 4);
            writeFully(session, args, (size_t) argLength);
            /* the response goes back as it is; the int 0 that ends the call closes the session */
            relay(server, session);
        }
        free(args);
        if (session >= 0) {
            kill(child, SIGTERM);
            waitpid(child, NULL, 0);
        }
    } else if (strcmp(f[0], "exec") == 0 && count >= 5) {
        /* domain, uid, password, command line, libpath, path; the user is checked by validateuser */
        char validator[8192];
        char *check[] = { validator, f[2], f[3], NULL };
        char *cmd[] = { "/bin/sh", "-c", f[4], NULL };
        int out = dup(1), rc;
        snprintf(validator, sizeof validator, "%s/validateuser", exeDir);
        dup2(open("/dev/null", O_WRONLY), 1);   /* its "success" is no output of the command */
        rc = runCommand(check);
        dup2(out, 1);
        if (rc != 0) {
            fprintf(stderr, "estask: user %s: the user ID or password is not valid\n", f[2]);
            return 1;
        }
        return runCommand(cmd);
    } else if (strcmp(f[0], "e") == 0 && count >= 3) {
        /* session name, executable: the executable is the session process */
        char *cmd[] = { "/bin/sh", "-c", f[2], NULL };
        writeText(server, "%ld\n%ld\n%s\n", 0, (long) getpid(), "okay");
        return runCommand(cmd);
    } else {
        fprintf(stderr, "estask: unknown request %s\n", f[0]);
        return 1;
    }
    close(server);
    return 0;
}
